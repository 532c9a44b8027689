/*
 * Forwards MGS game notice events from CpEventBus to a per-game listener. onEvent parses the
 * event's JSON to get the package name, maps it to a game id through MgsInteractor.mgsKv, and
 * passes the feature name and the original JSON to the listener for that id. Bus registration
 * happens in init, on first access to the object.
 */
package com.meta.biz.mgs.data.register

import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import app.util2.GsonUtil as GsonProvider
import callback.GameNoticeListener
import app.logging.Logger2

// 游戏消息通知

@Suppress("UNUSED")
object GameNoticeRegister {

    /**
     * Holds one listener per game id, and adding another for the same id replaces it.
     */
    private val gameNoticeListenerList = LinkedHashMap<String, GameNoticeListener>()

    init {
        CpEventBus.register(this)
    }

    private fun dispatchGameRoomNotice(event: MgsGameNoticeEvent) {
        /**
         * mgs 从游戏(gameId)维度注册监听
         */
        val result = try {
            GsonProvider.gson.fromJson(event.jsonParam, MgsResult::class.java)
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
        val pkgName = result?.packageName ?: ""
        val gameId = MgsInteractor.mgsKv?.getMgsGameId(pkgName)
        // An unparseable payload gives an empty package name; that, a null mgsKv or no stored id
        // ends dispatch without calling any listener.
        if (gameId.isNullOrEmpty()) {
            return
        }
        val gameNoticeListener = gameNoticeListenerList[gameId]
        gameNoticeListener?.onNotice(event.featureName, event.jsonParam)
    }

    fun addMgsGameNoticeListener(gameId: String, listener: GameNoticeListener?) {
        if (listener == null) return
        gameNoticeListenerList[gameId] = listener
    }

    fun removeMgsGameNoticeListener(gameId: String) {
        gameNoticeListenerList.remove(gameId)
    }

    @Subscribe
    fun onEvent(event: MgsGameNoticeEvent) {
        Logger2.info("mgs_message_mgsGameNoticeEvent: ${event.featureName} ---> ${event.jsonParam}")
        dispatchGameRoomNotice(event)
    }
}
