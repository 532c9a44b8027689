package app.navigation

import androidx.fragment.app.Fragment
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.SsoLoginRequest
import login.confirm.LoginConfirmFragmentArgs

object LoginNavActions {

    /**
     * Asks the user to confirm a login on another device, after a scanned QR code.
     */
    fun openQrLogin(fragment: Fragment, ssoLoginRequest: SsoLoginRequest?) {
        NavigationHelper.navigate(fragment, R.id.loginConfirm, LoginConfirmFragmentArgs(ssoLoginRequest).toBundle())
    }
}
