/*
 * Login methods with string codes, each mapped to a third-party platform where one applies.
 */
package com.talrotix.gpark.data.model

import app.data.repository.ThirdPartyPlatform

enum class LoginWay(val way: String) {
    Account("account"), Facebook("facebook"), Google("google"), Tourist("tourist"), QrCode("qrcode"),
    ;

    fun toLoginFromType(): ThirdPartyPlatform? {
        return when (this) {
            // Ways with no third-party platform return null.
            Account,Tourist, QrCode -> null
            Facebook -> ThirdPartyPlatform.FaceBook
            Google -> ThirdPartyPlatform.Google
        }
    }
}
