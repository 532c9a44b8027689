/*
 * Wraps an OpenGL ES 2.0 texture as a Bracket. begin activates its unit and binds it, and end
 * unbinds it and resets the active unit to GL_TEXTURE0. A supplied id is used as is. Otherwise a
 * texture is generated and, inside bind, given nearest minification, linear magnification and
 * clamp-to-edge wrapping, plus level-0 storage without pixel data when all five image fields are
 * non-null.
 */
package app.gl.texture

import android.opengl.GLES20
import app.util.Bracket
import app.util.bind
import app.util.check

/**
 * 描述：创建纹理
 */
class GlTexture(
    private val textureUnit: Int,
    val target: Int,
    textureId: Int?,
    //以下字段全部不为空时才定义纹理图片
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val type: Int?
) : Bracket {

    /**
     * All image fields are null here, so a generated texture gets parameters but no storage.
     */
    constructor(
        textureUnit: Int = GLES20.GL_TEXTURE0,
        target: Int = GLES20.GL_TEXTURE_2D,
        textureId: Int? = null
    ) : this(textureUnit, target, textureId, null, null, null, null, null)

    val textureId: Int

    init {
        this.textureId = textureId ?: run {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            check("glGenTextures")
            ids[0]
        }
        // 只有新生成的纹理才需要配置
        if (textureId == null) {
            bind {
                //定义一个二维的纹理图片
                if (width != null && height != null && format != null && internalFormat != null && type != null)
                    GLES20.glTexImage2D(target, 0, internalFormat, width, height, 0, format, type, null)
                //最小过滤参数
                GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
                //最大过滤参数
                GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
                //水平环绕方式
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
                //垂直环绕方式
                GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
                check("glTexParameter")
            }
        }
    }


    override fun end() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        check("unbind")
    }

    override fun begin() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        check("bind")
    }


    fun delete() = GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)

}
