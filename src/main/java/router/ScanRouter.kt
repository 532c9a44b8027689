package router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.data.model.qrcode.ScanEntry

object ScanRouter {

    /**
     * The scan result comes back to fragment under requestKey (see ScanRequestData/ScanResultData).
     */
    fun scanQrCode(activity: FragmentActivity, fragment: Fragment, requestKey: String, entry: ScanEntry) {
        ChatSettingNavigator.requestCameraAndScan(activity, fragment, requestKey, entry)
    }
}
