package ad

import android.app.Activity
import com.applovin.sdk.AppLovinSdk

/**
 * Opens the ad network's (AppLovin MAX) mediation debugger over the given activity.
 */
class MetaAdLauncher {

    fun launch(activity: Activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }
}
