package callbacks

import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MgsGameInitConfigEvent
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import elvotec.CpEventBus

/**
 * What the MGS service tells the app about a game: the game's own settings when it initialises
 * (kept, and posted as MgsGameInitConfigEvent) and each notice (posted as MgsGameNoticeEvent, which
 * GameNoticeRegister hands to the game's listener).
 */
object MgsCallbacksKeeper {
    fun init(packageName: String, gameId: String, apiKey: String) {
        MgsInteractor.mgsKv.saveMgsGameIdByPackageName(packageName, gameId)
        MgsInteractor.mgsKv.saveMgsPackageNameByGameId(packageName, gameId)
        CpEventBus.post(MgsGameInitConfigEvent(packageName, gameId, apiKey))
    }

    fun send(featureName: String, json: String) {
        CpEventBus.post(MgsGameNoticeEvent(featureName, json))
    }

    /** A notice about the player (as the login's result), the same way. */
    fun report(featureName: String, json: String) = send(featureName, json)
}
