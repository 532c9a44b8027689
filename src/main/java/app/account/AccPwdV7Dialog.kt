/*
 * A dialog that asks a guest for an account and password and reports through a callback whether
 * setup finished. `show` opens it only when the publish-setup toggle is on and the store says no
 * one is logged in; in every other case the callback gets true at once. Text and focus events go
 * to the view model. State changes come back through `onEach` and update hints, error styling and
 * whether submit is enabled. When the view is destroyed, `succeeded` is posted as a fragment
 * result under the same key, and the listener registered in `show` passes it to the callback.
 */
package app.account

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import androidx.core.os.bundleOf
import app.core.MavericksDialogFragment
import app.dialogmanager.LoadingDialog
import app.lifecycle2.bindTextChanges
import app.lifecycle2.setActivityResultListener
import app.lifecycle2.setEnabledAlpha
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setOnDebounceClick
import app.lifecycle2.setOnFocusChangeListener
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setVisible
import app.lifecycle2.showToastText
import app.navigation.NavigationDialogs
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.ExtendedResourceIds
import app.resources.ResourceIds
import app.storage3.viewBinding
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.databinding.FragmentAccPwdV7Binding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.account.AccPwdV7DialogArgs
import com.talrotix.gpark.ui.account.AccPwdV7State
import com.talrotix.gpark.ui.account.AccPwdV7ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

class AccPwdV7Dialog :
    MavericksDialogFragment() {

    companion object {
        /**
         * Uses `fragment.viewLifecycleOwner`, so the calling fragment must have a live view when
         * this is called. Apart from that, the callback runs exactly once per call: either
         * synchronously with true, or later from the result listener.
         */
        fun show(fragment: Fragment, source: Int, callback: (Boolean) -> Unit) {
            if (PandoraToggle.enablePublishSetupAccount) {
                val store: AccountStore = GlobalContext.get().get()
                if (!store.isLoggedIn()) {
                    // Request key, result key and dialog tag share one value
                    val key = "AccPwdV7Fragment"
                    // The listener removes itself on its first result, so a later dialog does not
                    // call an old callback. `getBoolean` returns false if the key is missing from
                    // the bundle.
                    fragment.setActivityResultListener(
                        key,
                        fragment.viewLifecycleOwner
                    ) { _, result ->
                        fragment.requireActivity().supportFragmentManager.clearFragmentResultListener(key)
                        callback(result.getBoolean(key))
                    }
                    AccPwdV7Dialog().apply {
                        arguments = AccPwdV7DialogArgs(source).asMavericksArgs()
                    }.show(fragment.childFragmentManager, key)
                    // Logs the showing of the dialog with its source.
                    EventTracker.track(AnalyticsEvents.COMMUNITY_VIDEO_SLIDE_PREVIOUS_VIDEO, "source" to source)
                    return
                }
            }
            callback.invoke(true)
        }
    }

    val vm: AccPwdV7ViewModel by fragmentViewModel()

    val args: AccPwdV7DialogArgs by args()

    /**
     * This flag is read in onDestroyView, so it decides the reported result. It stays false on
     * back, cancel or failure.
     */
    private var succeeded = false
    /**
     * Focus is stored in these two fields because the state observers below cannot read focus
     * themselves. They need it to choose hints and helper-text visibility.
     */
    private var pwdFocused = false
    private var accFocused = false
    private var loadingDialog: LoadingDialog? = null

    override fun getThemeRes() = ExtendedResourceIds.dialogTheme

    override fun getHeight2() = WindowManager.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        // Removes any loading dialog still showing in childFragmentManager so it does not outlive
        // this view.
        dismissLoading()
        if (!succeeded) {
            EventTracker.track(AnalyticsEvents.EVENT_ON_CLICK_VIDEO_RESUME, "source" to args.source)
        }
        // Sent on every teardown, including back and dismiss, so the caller always gets an answer.
        // It is true only after a valid sign-up.
        setFragmentResult(
            "AccPwdV7Fragment",
            bundleOf("AccPwdV7Fragment" to succeeded)
        )
        super.onDestroyView()
    }

    override fun initView() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(10)
            // Bring the form's lower part into view once the layout has settled
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
        with(binding) {
            // Back closes without success, so onDestroyView reports false.
            titleBar.setOnBackAntiViolenceClickedListener { _ ->
                dismissAllowingStateLoss()
            }

            logoImage.setOnDebounceClick(233) {
                vm.togglePasswordVisibility()
            }
            submitText.setOnDebounceClick(233) {
                EventTracker.track(AnalyticsEvents.C_EVENT_COMPLETE_ACCOUNT, "source" to args.source)
                vm.signup()
            }
            passwordInput.bindTextChanges(viewLifecycleOwner) {
                vm.onPasswordChanged(it?.toString())
            }
            accountInput.bindTextChanges(viewLifecycleOwner) {
                vm.onAccountChanged(it?.toString())
            }
            passwordInput.setOnFocusChangeListener(viewLifecycleOwner) { _, hasFocus ->
                pwdFocused = hasFocus
                // The full hint shows while the field is focused or already has text. The
                // empty-state hint shows otherwise. For example, losing focus with an empty
                // password switches to `passwordHintEmpty`.
                passwordLayout.setHint(
                    if (hasFocus || vm.hasPassword) {
                        ResourceIds.passwordHint
                    } else {
                        ResourceIds.passwordHintEmpty
                    }
                )
                // Helper text stays visible after blur only while the password is invalid.
                titleText.setVisible(hasFocus || !vm.isPasswordValid)
            }
            accountInput.setOnFocusChangeListener(viewLifecycleOwner) { _, hasFocus ->
                accFocused = hasFocus
                accountLayout.setHint(
                    if (hasFocus || vm.hasAccount) {
                        ResourceIds.accountHint
                    } else {
                        ResourceIds.accountHintEmpty
                    }
                )
                subtitleText.setVisible(hasFocus || !vm.isAccountValid)
            }
        }
        // This repeats the focus-listener hint rule, so hints stay right when text changes without
        // a change in focus. Submit is enabled only when both fields are non-empty. For example,
        // account "a" with an empty password gives false.
        vm.onEach(AccPwdV7State::account, AccPwdV7State::password) { acc, pwd ->
            val password = !pwd.isNullOrEmpty()
            val account = !acc.isNullOrEmpty()
            with(binding) {
                passwordLayout.setHint(
                    if (pwdFocused || password) {
                        ResourceIds.passwordHint
                    } else {
                        ResourceIds.passwordHintEmpty
                    }
                )
                accountLayout.setHint(
                    if (accFocused || account) {
                        ResourceIds.accountHint
                    } else {
                        ResourceIds.accountHintEmpty
                    }
                )
                submitText.setEnabledAlpha(password && account)
            }
        }
        vm.onEach(AccPwdV7State::passwordVisible) { pwdVis ->
            with(binding) {
                logoImage.setImageResource(
                    if (pwdVis) {
                        DrawableIds.eyeOpen
                    } else {
                        DrawableIds.eyeClosed
                    }
                )
                // `HideReturnsTransformationMethod` shows the plain characters.
                // `PasswordTransformationMethod` masks them.
                passwordInput.transformationMethod = if (pwdVis) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                // Puts the cursor back at the end after the transformation method is swapped.
                passwordInput.setSelection(passwordInput.length())
            }
        }
        // An invalid account always shows the red background and the helper text. A valid one
        // shows the helper text only while the field is focused.
        vm.onEach(AccPwdV7State::accountValid) { verify ->
            with(binding) {
                if (verify) {
                    accountLayout.setBackgroundResource(DrawableIds.editNormalBg)
                    subtitleText.setTextColorRes(ColorRes.normalColor)
                    subtitleText.setVisible(accFocused)
                } else {
                    accountLayout.setBackgroundResource(DrawableIds.editErrorBg)
                    subtitleText.setTextColorRes(ColorRes.errorColor)
                    subtitleText.setVisible()
                }
            }
        }
        vm.onEach(AccPwdV7State::passwordValid) { verify ->
            with(binding) {
                if (verify) {
                    passwordLayout.setBackgroundResource(DrawableIds.editNormalBg)
                    titleText.setTextColorRes(ColorRes.normalColor)
                    titleText.setVisible(pwdFocused)
                } else {
                    passwordLayout.setBackgroundResource(DrawableIds.editErrorBg)
                    titleText.setTextColorRes(ColorRes.errorColor)
                    titleText.setVisible()
                }
            }
        }
        // With `uniqueOnly`, each distinct result is handled once and is not replayed when the
        // view subscribes again. Loading shows the spinner. Failure only hides it, and the dialog
        // stays open so the user can retry.
        vm.onAsync(AccPwdV7State::result, uniqueOnly(), onFailure = { _, _ ->
            dismissLoading()
        }, onLoading = {
            showLoading()
        }) {
            dismissLoading()
            // An invalid response keeps the dialog open and shows the server's description. A
            // valid one requests dismissal and marks success, and onDestroyView reads that value.
            if (it.isValid) {
                dismissAllowingStateLoss()
                succeeded = true
            } else {
                showToastText(it.description)
            }
        }
    }

    private fun showLoading() {
        // The returned dialog is kept so dismissLoading can close it later.
        loadingDialog = NavigationDialogs.showLoading(
            childFragmentManager,
            message = getString(ResourceIds.loadingMessage)
        )
    }

    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        // Clearing the field makes repeated calls harmless. For example, calls from both the
        // failure handler and onDestroyView do nothing the second time.
        loadingDialog = null
    }

    /**
     * The layout is inflated lazily through this delegate. `createBinding` hands the same instance
     * to the base class.
     */
    val binding by viewBinding<AccPwdV7Dialog, FragmentAccPwdV7Binding> { inflater ->
        FragmentAccPwdV7Binding.inflate(inflater)
    }

    override fun createBinding() = binding
}
