/*
 * Maps purchase scene strings to numeric scene codes and chooses the pay channel from the build
 * environment; isSceneSupport accepts only the coin scene and the two VIP scenes, and rejects
 * null.
 */
package com.talrotix.gpark.data.model.pay

import com.talrotix.gpark.BuildConfig

object IAPConstants {

    //订阅 的 card param key
    const val IAP_SCENE_VIP_PLUS_RENEW = "VIP_PLUS_RENEW"
    const val IAP_SCENE_VIP_PLUS = "VIP_PLUS"


    const val IAP_SCENE_PG_COIN = "PG_COIN"

    const val IAP_SCENE_VIP_PLUS_RENEW_ORDER = ""

    //订阅
    const val IAP_SCENE_CODE_SUBS = 150

    //一次性购买
    const val IAP_SCENE_CODE_PG_COIN = 190


    fun getSceneCodeOrDefault(scene: String?): Int {
        return when (scene) {
            // Both VIP scenes share the subscription code; any other scene, null included, gets
            // the coin code.
            IAP_SCENE_VIP_PLUS_RENEW -> IAP_SCENE_CODE_SUBS
            IAP_SCENE_VIP_PLUS -> IAP_SCENE_CODE_SUBS
            else -> IAP_SCENE_CODE_PG_COIN
        }
    }

    fun isSceneSupport(scene: String?): Boolean {
        return scene in listOf(IAP_SCENE_PG_COIN, IAP_SCENE_VIP_PLUS, IAP_SCENE_VIP_PLUS_RENEW)
    }

    const val PAY_CHANNEL_SIMULATE = 16
    const val PAY_CHANNEL_GOOGLE = 65

    fun getPayChannel(): Int {
        // The check ignores case, so an ENV_TYPE of "Test" also selects the simulated channel.
        return if (BuildConfig.ENV_TYPE.lowercase() == "test") {
            PAY_CHANNEL_SIMULATE
        } else {
            PAY_CHANNEL_GOOGLE
        }
    }
}
