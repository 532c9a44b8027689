/*
 * Keeps a single InitConfigListener and forwards each MgsGameInitConfigEvent from CpEventBus to it
 * with the package name, game id and API key. Bus registration happens in init, on first access.
 */
package com.meta.biz.mgs.data.register

import com.meta.biz.mgs.data.model.MgsGameInitConfigEvent
import elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import callback.InitConfigListener
import app.logging.Logger2

// 转发 MGS 游戏初始化配置事件

object InitConfigRegister {

    private var listener: InitConfigListener? = null

    init {
        CpEventBus.register(this)
    }

    fun registerMgsGameInitConfigListener(l: InitConfigListener?) {
        // A null argument leaves the current listener in place; only
        // unRegisterMgsGameInitConfigListener clears it.
        if (l == null) return
        listener = l
    }

    fun unRegisterMgsGameInitConfigListener() {
        listener = null
    }

    @Subscribe
    fun onEvent(event: MgsGameInitConfigEvent) {
        Logger2.info("mgs_message_mgsGameInitConfigEvent: " +
                "packageName: ${event.packageName} --- " +
                "gameId: ${event.gameId} ")
        listener?.onInitConfig(event.packageName, event.gameId, event.apiKey)
    }
}
