// Stand-in for the ad SDK's screen of a preloaded rewarded ad (ads are not rebuilt here): no ad is
// ever loaded, so there is no screen to start and newIntent answers null.
package com.talrotix.gpark.ui.ad

import android.content.Context
import android.content.Intent

class TestRewardedAdActivity {
    companion object {
        fun newIntent(
            context: Context,
            gameId: String?,
            type: Int,
            sonGamePkg: String,
            sonGameCode: String,
            desc: Map<String, Any?>,
        ): Intent? = null
    }
}
