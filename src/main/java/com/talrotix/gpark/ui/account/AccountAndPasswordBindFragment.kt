/*
 * Shows a form for binding an account name and a password, with a button that shows or hides the
 * password, then checks the input locally and asks the view model to bind them. As the user types,
 * text watchers pass each field to the view model. Tapping submit runs the checks, shows a loading
 * dialog and calls bindAccountAndPassword. The resultFlow collector closes that dialog, reports
 * the outcome and then either leaves the screen or shows an error. The loadingDialog field is
 * shared by showLoading, dismissLoading and onDestroyView, and a non-empty gameId navigation
 * argument makes every exit path launch that game before navigating up.
 */
package com.talrotix.gpark.ui.account

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.account.AccountAndPasswordBindFragmentArgs
import app.account.AccountAndPasswordBindViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.LoadingDialog
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.navigation.NavigationDialogs
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ExtendedResourceIds
import app.resources.ResourceIds
import app.startup2.MetaApi
import app.util2.Validator
import app.storage3.viewBinding
import app.util2.SpannableHelper
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentAccountAndPasswordBindBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountAndPasswordBindFragment : BaseFragment() {

    override val binding by viewBinding(FragmentAccountAndPasswordBindBinding::inflate)
    private val bindAccountViewModel: AccountAndPasswordBindViewModel by viewModel()
    /**
     * Supplies source and the optional gameId; getReportParams, both back handlers and the success
     * branch all read them.
     */
    private val accountViewModelData by navArgs<AccountAndPasswordBindFragmentArgs>()
    /**
     * Non-null only between showLoading and dismissLoading, so the result collector and
     * onDestroyView can close the dialog that is showing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Lazy, so it is built on first focus, when requireContext is valid, and then reused on every
     * later focus. It is styled with the hint text appearance and the highlight color.
     */
    private val confirmHint: Spannable by lazy {
        SpannableHelper.Builder()
            .text(getString(ResourceIds.confirmTitle))
            .setTextAppearance(
                requireContext(),
                ExtendedResourceIds.hintTextStyle
            )
            .setForegroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorRes.highlightColor
                )
            )
            .build()
    }

    private val passwordHint: Spannable by lazy {
        SpannableHelper.Builder()
            .text(getString(ResourceIds.passwordTitle))
            .setTextAppearance(
                requireContext(),
                ExtendedResourceIds.hintTextStyle
            )
            .setForegroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorRes.highlightColor
                )
            )
            .build()
    }

    /**
     * dismissAllowingStateLoss lets this run after the state is saved, for example when a result
     * arrives in the background. Clearing the field makes repeat calls do nothing.
     */
    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * Hosted in childFragmentManager, so the dialog is tied to this fragment rather than the
     * activity.
     */
    private fun showLoading() {
        loadingDialog = NavigationDialogs.showLoading(
            childFragmentManager,
            message = getString(ResourceIds.loadingMessage)
        )
    }

    /**
     * Builds a new map on each call. A null source falls back to LoginPageSource.Unknown.source,
     * and gamecode is added whenever gameId is non-null, even if it is empty. Example: source null
     * and gameId "" gives pagename, Unknown's source and gamecode "".
     */
    private fun getReportParams() = hashMapOf<String, Any>().also {
        it["pagename"] = getPageName()
        it["source"] = accountViewModelData.source ?: LoginPageSource.Unknown.source
        accountViewModelData.gameId?.let { id ->
            it["gamecode"] = id
        }
    }

    /**
     * Closes the dialog before the view is torn down so it does not outlive the view.
     */
    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }

    /**
     * Fires on every resume, including a return from the background, not once per creation.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.dispatch(AnalyticsEvents.EVENT_AVATAR_NOTICE) {
            putAll(getReportParams())
        }
    }

    override fun getPageName(): String {
        return "account_and_pswd_bind"
    }

    override fun initView() {
        // Passes the navigation source to the view model before any submit can happen.
        bindAccountViewModel.setSource(accountViewModelData.source)

        binding.logoImage.setImageResource(AvatarOptions.passwordVisibleIcon)
        binding.newPasswordInput.transformationMethod =
            PasswordTransformationMethod.getInstance()

        // Scoped to the view lifecycle, so collection stops when the view is destroyed.
        // distinctUntilChanged only resets the icon and the transformation when the state really
        // flips: true shows plain text and false masks it.
        viewLifecycleOwner.lifecycleScope.launch {
            bindAccountViewModel.passwordVisibleState.distinctUntilChanged().collect {
                if (it) {
                    binding.logoImage.setImageResource(AvatarOptions.passwordVisibleIcon)
                    binding.newPasswordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.logoImage.setImageResource(AvatarOptions.passwordHiddenIcon)
                    binding.newPasswordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                // Swapping transformationMethod moves the cursor, so the selection is set back to
                // the end of the text.
                binding.newPasswordInput.setSelection(binding.newPasswordInput.length())
            }
        }
        // Tied to viewLifecycleOwner, so it is removed with the view, and created enabled, so it
        // always takes over back. It mirrors the title bar handler: launch the game if gameId is
        // non-empty, then navigate up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!accountViewModelData.gameId.isNullOrEmpty()) {
                        MetaApi.launchGame(accountViewModelData.gameId!!)
                    }
                    navigateUp()
                }
            })

        viewLifecycleOwner.lifecycleScope.launch {
            bindAccountViewModel.emailAndCodeValid.collect { }
        }

        // A null result and one with isValid false are both treated as failure. The reported
        // "result" is "1" for success and "2" for failure.
        viewLifecycleOwner.lifecycleScope.launch {
            bindAccountViewModel.resultFlow.collect {
                dismissLoading()
                val result = it?.isValid == true
                EventTracker.dispatch(AnalyticsEvents.C_EVENT_MGS_JOIN_ROOM_ERROR) {
                    putAll(getReportParams())
                    put("result", if (result) "1" else "2")
                }
                if (result) {
                    // On success with a game, the game is launched instead of the success toast;
                    // both cases then navigate up.
                    if (!accountViewModelData.gameId.isNullOrEmpty()) {
                        MetaApi.launchGame(accountViewModelData.gameId!!)
                    } else {
                        showToastResId(ResourceIds.bindSuccessMessage)
                    }
                    navigateUp()
                } else {
                    // Uses the default error message when the description is null or empty.
                    showToastText(
                        it?.description.orEmpty().ifEmpty {
                            getString(ResourceIds.defaultErrorMessage)
                        }
                    )
                }
            }
        }
        binding.apply {
            newPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Same exit behavior as the system back callback above.
            titleBar.setOnBackClickedListener {
                if (!accountViewModelData.gameId.isNullOrEmpty()) {
                    MetaApi.launchGame(accountViewModelData.gameId!!)
                }
                navigateUp()
            }
            // Only flips the state in the view model; the passwordVisibleState collector updates
            // the icon and the field.
            logoImage.setOnSafeClickListener {
                bindAccountViewModel.togglePasswordVisible()
            }

            // Submit. The checks run in order: empty account, empty password, account format,
            // password format. Only the first that fails shows a toast. The checks use trimmed
            // text, but the raw text is sent, so "  abc " passes as "abc" and is sent with its
            // spaces.
            hintText.setOnSafeClickListener {
                EventTracker.dispatch(AnalyticsEvents.ENGINE_VERSION_NO_MATCH_DIALOG_SHOW) {
                    putAll(getReportParams())
                }
                if (oldPasswordInput.text.toString().trim().isEmpty()) {
                    showToastText(
                        String.format(
                            getString(ResourceIds.emptyFieldFormat),
                            getString(ResourceIds.accountLabel)
                        )
                    )
                } else if (newPasswordInput.text.toString().trim().isEmpty()) {
                    showToastText(
                        String.format(
                            getString(ResourceIds.emptyFieldFormat),
                            getString(ResourceIds.passwordLabel)
                        )
                    )
                } else if (!Validator.isValidUsername(oldPasswordInput.text.toString().trim())) {
                    showToastText(getString(ResourceIds.invalidAccountMessage))
                } else if (!Validator.isValidPassword(newPasswordInput.text.toString().trim())) {
                    showToastText(getString(ResourceIds.invalidPasswordMessage))
                } else {
                    // The dialog is shown before the request, and only the resultFlow collector or
                    // onDestroyView closes it.
                    showLoading()
                    bindAccountViewModel.bindAccountAndPassword(
                        oldPasswordInput.text.toString(),
                        newPasswordInput.text.toString(),
                        LoginType.BindAccount
                    )
                }
            }
            // afterTextChanged passes every edit to the view model, and a null Editable is passed
            // on as null. The other two callbacks do nothing.
            oldPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    bindAccountViewModel.setEmail(s?.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
            // Passes each new value of the password field to setVerifyCode.
            newPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    bindAccountViewModel.setVerifyCode(s?.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
            // When focused, the field shows the styled spannable hint; otherwise it shows the
            // plain default string.
            oldPasswordInput.setOnFocusChangeListener { _, hasFocus ->
                oldPasswordInput.hint =
                    if (hasFocus) confirmHint else getString(ResourceIds.confirmHintDefault)
            }
            newPasswordInput.setOnFocusChangeListener { _, hasFocus ->
                newPasswordInput.hint =
                    if (hasFocus) passwordHint else getString(ResourceIds.passwordHintDefault)
            }
        }
    }

    override fun loadData() {

    }

}
