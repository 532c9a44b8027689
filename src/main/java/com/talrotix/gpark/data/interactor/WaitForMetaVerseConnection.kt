/*
 * Polls every 500 ms, calling isReady between checks, until the bridge reports a connection; there
 * is no timeout, only connection or cancellation ends it.
 */
package com.talrotix.gpark.data.interactor

import app.startup2.MetaVerseBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.waitForMetaVerseConnection() {
    while (true) {
        if (MetaVerseBridge.isConnected()) {
            return
        }
        MetaVerseBridge.isReady()
        delay(500)
    }
}
