/*
 * Receives Firebase Cloud Messaging token refreshes, logs each new token at debug level, then
 * passes it on to the base service.
 */
package com.talrotix.gpark.function.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import app.logging.Logger2

class GparkFcmService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Logger2.instance.tag("GparkFcmService").d("onNewToken:%s", token)
        super.onNewToken(token)
    }

}
