/*
 * Implements ServiceLocator by creating a new object on every call rather than caching one. Each
 * getter pairs a bridgeapi interface with one implementing class from the app, game, pay or user
 * bridge packages. The pairing is fixed here: for example, getAdService returns a
 * GoogleSignInBridge and getStorageService returns a TikTokShareHandler. Changing which class
 * backs a service means editing only the matching getter.
 */
package com.talrotix.gpark.overseabridge

import bridgeapi.AIMessageDaoImpl
import bridgeapi.AdServiceHolder
import bridgeapi.ApiResult2
import bridgeapi.AuthInfoCache
import bridgeapi.Callback
import bridgeapi.ChoiceCardTitleModel
import bridgeapi.ConfigService
import bridgeapi.Flow2
import bridgeapi.FlowCollector
import app.facebook.FacebookHandler
import app.facebook.GoogleSignInBridge
import bridgeimpl.PayBridge
import app.facebook.SdkDelegate
import app.facebook.SnapShareHandler
import app.facebook.TikTokShareHandler
import app.facebook.UpdateChecker
import app.bridge2.ServiceLocator
import gamebridge.GameBridge
import userbridge.UserBridge

class OverseaBridgeProviderImpl : ServiceLocator {

    override fun getConfigService(): ConfigService {
        return UpdateChecker()
    }

    override fun getUserService(): Callback = UserBridge()

    override fun getGameService(): Flow2 {
        return GameBridge()
    }

    override fun getPayService(): FlowCollector {
        return PayBridge()
    }

    override fun getAdService(): AdServiceHolder {
        return GoogleSignInBridge()
    }

    override fun getRoomService(): AuthInfoCache {
        return SnapShareHandler()
    }

    override fun getSocialService(): ApiResult2 = FacebookHandler()

    override fun getChatService(): AIMessageDaoImpl {
        return SdkDelegate()
    }

    override fun getStorageService(): ChoiceCardTitleModel {
        return TikTokShareHandler()
    }
}
