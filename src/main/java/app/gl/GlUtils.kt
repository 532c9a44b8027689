/*
 * Thin wrappers over GLU and android.opengl.Matrix helpers, plus an array copy; setIdentity writes
 * into the given array starting at offset 0.
 */
package app.gl

import android.opengl.GLU
import android.opengl.Matrix

object GlUtils {
    fun getErrorString(code: Int): String = GLU.gluErrorString(code)


    fun toHexString(value: Int): String = Integer.toHexString(value)


    fun copyArray(src: FloatArray): FloatArray = src.copyOf()


    fun setIdentity(matrix: FloatArray) = Matrix.setIdentityM(matrix, 0)
}
