/*
 * Declares nine getters that each hand out one service object under a role name, typed by the
 * imported sdk.bridge types as they stand; an implementation decides how each instance is built or
 * shared.
 */
package app.bridge2

import sdk.bridge.AIMessageDaoImpl
import sdk.bridge.ApiResult2
import sdk.bridge.AppStoreHolder
import sdk.bridge.Callback
import sdk.bridge.ConfigService
import sdk.bridge.Flow2
import sdk.bridge.FlowCollector
import sdk.bridge.ShareHandler
import sdk.bridge.ShareSupport

interface ServiceLocator {

    fun getConfigService(): ConfigService

    fun getUserService(): Callback

    fun getGameService(): Flow2

    fun getPayService(): FlowCollector

    fun getAdService(): AppStoreHolder

    fun getRoomService(): ShareHandler

    fun getSocialService(): ApiResult2

    fun getChatService(): AIMessageDaoImpl

    fun getStorageService(): ShareSupport
}
