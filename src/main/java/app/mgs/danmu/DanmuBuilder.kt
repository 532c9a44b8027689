package app.mgs.danmu

import android.content.Context
import app.danmu.DanmuData
import com.bytedance.danmaku.render.engine.data.DanmakuData
import com.meta.biz.mgs.data.model.Member

/**
 * Turns what a room member said into a bullet comment.
 */
object DanmuBuilder {

    /** The display length of the member's name: a wide (non-Latin) character counts two. */
    fun measureLength(member: Member): Long = member.nickname.sumOf { if (it.code < 0x80) 1L else 2L }

    /**
     * Builds the comment "name: content" at [textSize] pixels: [smallGap] pads its sides, [tinyGap]
     * pads it above and below and separates the name from the comment.
     */
    fun buildDanmu(
        context: Context,
        member: Member,
        textSize: Float,
        smallGap: Float,
        mediumGap: Float,
        largeGap: Float,
        tinyGap: Float,
        content: String,
        onBuilt: (DanmakuData) -> Unit,
    ) {
        val data = DanmuData("${member.nickname}:", content, smallGap, tinyGap, tinyGap).apply {
            this.textSize = textSize
        }
        onBuilt(data)
    }
}
