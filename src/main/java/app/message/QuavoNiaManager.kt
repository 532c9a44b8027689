/*
 * Starts the app's startup sequence and panel module, and passes message-type registration and
 * user-info updates through to the QuavoNia library and the in-process UserInfoCache. init first
 * initializes AppStartup with the Application and only then registers a newly created PanelModule
 * with the ModuleRegistry singleton.
 */
package app.message

import android.app.Application
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.model.MessageContent
import com.ly123.tes.mgs.quavonia.model.UserInfo
import panel.ModuleRegistry
import panel.PanelModule
import startup.AppStartup

object QuavoNiaManager {

    fun init(application: Application) {
        AppStartup.initialize(application)
        // A new PanelModule instance is created on each init call.
        ModuleRegistry.getInstance().register(PanelModule())
    }

    /**
     * These have no callers inside this module. Each only forwards to QuavoNia or UserInfoCache.
     */
    @Suppress("unused")
    fun registerMessageTypes(contentClasses: List<Class<out MessageContent>>) {
        QuavoNia.registerMessageType(contentClasses)
    }

    @Suppress("unused")
    fun setCurrentUserInfo(userInfo: UserInfo) {
        UserInfoCache.setCurrentUserInfo(userInfo)
    }

    @Suppress("unused")
    fun cacheUserInfo(userInfo: UserInfo) {
        UserInfoCache.cacheUserInfo(userInfo)
    }
}
