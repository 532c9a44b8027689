package com.meta.biz.mgs.im.listener

import com.meta.biz.mgs.data.mw.MWCallBackImMessage

/** Takes the IM's answers and pushes back to the game (messageId: the game's request, 0 for pushes). */
interface MwImListener {
    fun sendToMwImMessage(messageId: Int, message: MWCallBackImMessage)
}
