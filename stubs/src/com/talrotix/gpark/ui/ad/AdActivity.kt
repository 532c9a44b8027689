// Stand-in for the ad SDK's rewarded-ad screen (ads are not rebuilt here): no ad is ever
// available, so there is no screen to start and newIntent answers null.
package com.talrotix.gpark.ui.ad

import android.content.Context
import android.content.Intent

class AdActivity {
    companion object {
        fun newIntent(
            context: Context,
            gameId: String?,
            type: Int,
            placement: String,
            sonGamePkg: String,
            sonGameCode: String,
            desc: Map<String, Any?>,
        ): Intent? = null
    }
}
