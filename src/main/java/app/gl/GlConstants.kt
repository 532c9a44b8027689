/*
 * Gathers GL enum values from GLES20 and GLES11Ext in one object, converting most of them to UInt.
 * Several keep other types: GL_TRUE, GL_FALSE, VIEWPORT and GL_CLAMP_TO_EDGE stay Int, and
 * GL_NEAREST and GL_LINEAR become Float. Each constant's type therefore has to match the call it
 * is passed to.
 */
package app.gl

import android.opengl.GLES11Ext
import android.opengl.GLES20

object GlConstants {


    val GL_TRUE = GLES20.GL_TRUE
    val GL_FALSE = GLES20.GL_FALSE

    /**
     * A literal number rather than a GLES20 constant, unlike every other entry, though it is still
     * held as UInt.
     */
    val GL_SHADER_STORAGE_BUFFER = 37074.toUInt()
    val VIEWPORT = GLES20.GL_VIEWPORT

    val GL_UNSIGNED_BYTE = GLES20.GL_UNSIGNED_BYTE.toUInt()
    val GL_FLOAT = GLES20.GL_FLOAT.toUInt()
    val GL_RGBA = GLES20.GL_RGBA.toUInt()

    // 绘制类型
    val GL_TRIANGLES = GLES20.GL_TRIANGLES.toUInt()
    val GL_TRIANGLE_FAN = GLES20.GL_TRIANGLE_FAN.toUInt()
    val GL_TRIANGLE_STRIP = GLES20.GL_TRIANGLE_STRIP.toUInt()

    // 纹理单元/纹理目标
    val GL_TEXTURE0 = GLES20.GL_TEXTURE0.toUInt()
    val GL_TEXTURE_EXTERNAL_OES = GLES11Ext.GL_TEXTURE_EXTERNAL_OES.toUInt()

    // 纹理参数
    val GL_TEXTURE_MIN_FILTER = GLES20.GL_TEXTURE_MIN_FILTER.toUInt()
    val GL_TEXTURE_MAG_FILTER = GLES20.GL_TEXTURE_MAG_FILTER.toUInt()
    val GL_TEXTURE_WRAP_S = GLES20.GL_TEXTURE_WRAP_S.toUInt()
    val GL_TEXTURE_WRAP_T = GLES20.GL_TEXTURE_WRAP_T.toUInt()

    /**
     * Left as Int, while the texture parameter names just above it are UInt.
     */
    val GL_CLAMP_TO_EDGE = GLES20.GL_CLAMP_TO_EDGE
    /**
     * Converted to Float rather than UInt, so its type differs from the filter parameter names it
     * is paired with.
     */
    val GL_NEAREST = GLES20.GL_NEAREST.toFloat()
    val GL_LINEAR = GLES20.GL_LINEAR.toFloat()

    // Framebuffer 相关
    val GL_FRAMEBUFFER = GLES20.GL_FRAMEBUFFER.toUInt()
    val GL_FRAMEBUFFER_COMPLETE = GLES20.GL_FRAMEBUFFER_COMPLETE.toUInt()
    val GL_COLOR_ATTACHMENT0 = GLES20.GL_COLOR_ATTACHMENT0.toUInt()

    // Shader / Program 相关
    val GL_COMPILE_STATUS = GLES20.GL_COMPILE_STATUS.toUInt()
    val GL_LINK_STATUS = GLES20.GL_LINK_STATUS.toUInt()

    val GL_VERTEX_SHADER = GLES20.GL_VERTEX_SHADER.toUInt()
    val GL_FRAGMENT_SHADER = GLES20.GL_FRAGMENT_SHADER.toUInt()
}
