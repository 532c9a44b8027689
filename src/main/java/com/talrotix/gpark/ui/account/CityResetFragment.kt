/*
 * Screen for editing the user's city, prefilled from the navigation argument's old city name. Each
 * text edit is passed to the view model's setNick, and each value its nick LiveData emits drives
 * updateSubmitState, which enables or disables the confirm button and clear icon. Confirm checks
 * the trimmed input against empty and the stored city before calling updateUserCity, and the
 * result flow is collected for the view's lifetime to show a toast and leave on success. While the
 * page is resumed in immersive mode, a keyboard listener lifts the confirm button, and onPause
 * removes it.
 */
package com.talrotix.gpark.ui.account

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.account.CityResetFragmentArgs
import app.account.NickNameResetViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.DimenUtils
import app.lifecycle2.setOnThrottledClickListener
import app.lifecycle2.setVisibleAnimated
import app.lifecycle2.navigateUp
import app.lifecycle2.setMargin
import app.lifecycle2.showToastText
import app.resources.R
import app.storage3.viewBinding
import app.util2.CacheHelper
import app.util2.KeyboardUtils
import app.util2.ServerUrls
import app.viewutil.ToastUtil
import com.talrotix.gpark.databinding.FragmentAccountNicknameResetBinding
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CityResetFragment : BaseFragment() {

    override val binding: FragmentAccountNicknameResetBinding by viewBinding { FragmentAccountNicknameResetBinding.inflate(it) }

    val cityResetViewModel by viewModel<NickNameResetViewModel>()

    private val userInfoViewModel: AccountStore by inject<AccountStore>()

    // joins when in the build: mgs.interactor.PageRouter (its counterpart is domain.AccountRepository.navigateTo; the observer below stays out)
    // val pageRouter by inject<PageRouter>()

    private val topOffset = DimenUtils.dp(40)

    val cityCache by navArgs<CityResetFragmentArgs>()

    override fun getPageName(): String {
        return "city_reset"
    }

    override fun getFlagPair(): Pair<Boolean, Boolean> {
        return Pair(true, true)
    }

    override fun loadData() {

    }

     override fun initView() {
        binding.titleBar.setTitle(getString(R.string.city))
        binding.nicknameInput.setHint(getString(R.string.city))
        binding.nicknameInput.setText(cityCache.oldCityName ?: "")
        // The prefill happens before the TextWatcher is attached, so setNick never sees it and the
        // button state is set directly here.
        updateSubmitState(binding.nicknameInput.text.toString())
        binding.titleBar.setOnBackClickedListener { navigateUp() }

        binding.clearIcon.setOnClickListener {
            binding.nicknameInput.setText("")
            cityResetViewModel.toggleVisible()
        }

        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                cityResetViewModel.setNick(s?.toString())
            }
        })

        binding.confirmText.setOnThrottledClickListener {
            // Trimming makes whitespace-only input count as empty, so "   " shows the toast
            // instead of being submitted.
            val emojiFilterText = binding.nicknameInput.text.toString().trim()
            if (0 == emojiFilterText.length) {
                showToastText(String.format(getString(R.string.enter_city), getString(R.string.city)))
                return@setOnThrottledClickListener
            }
            // If userInfo has no value yet, top?.city is null, the comparison fails and the update
            // is sent.
            val top = userInfoViewModel.userInfo.value
            // Resubmitting the unchanged city just closes the page without a request.
            if(emojiFilterText == top?.city) {
                navigateUp()
                return@setOnThrottledClickListener
            }
            cityResetViewModel.updateUserCity(binding.nicknameInput.text.toString())
        }

        binding.nicknameInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.nicknameInput)

        cityResetViewModel.nick.observe(viewLifecycleOwner){ name->
            updateSubmitState(name)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cityResetViewModel.result.collect{
                // Null results are skipped.
                if(null != it) {
                    // data is compared with true, so both false and null take the failure branch
                    // and show the message in second.
                    if (true == it.first.data) {
                        EventTracker.track(AnalyticsEvents.C_EVENT_CLICK_PUBLISH_BACK)
                        ToastUtil.showToast(requireContext(), R.string.reset_nickname_success)
                        navigateUp()
                    } else {
                        ToastUtil.showToastMessage(requireContext(), it.second)
                    }
                }
            }
        }
        // joins when in the build: the edit-profile jump (visible is a StateFlow that replays false at once, so joined this page,
        // which edit profile opens, would leave for a second edit-profile page the moment it opens and on each clear)
        // cityResetViewModel.visible.observe(viewLifecycleOwner){
        //    pageRouter.navigate(
        //         "edit_profile", this
        //     )
        // }
    }

    /**
     * Both null and "" count as empty, while whitespace-only text enables the button and is only
     * rejected on click.
     */
    fun updateSubmitState(name: String?){
        val isEmpty = name.isNullOrEmpty()
        binding.clearIcon.setVisibleAnimated(!isEmpty, animate = true)
        binding.confirmText.isEnabled = !isEmpty
        binding.confirmText.setTextColor(resources.getColor(if (isEmpty) R.color.confirm_disabled else R.color.confirm_enabled))
    }

    override fun onResume() {
        super.onResume()
        if (ServerUrls.isImmersive()) {
            // Keep the confirm button above the soft keyboard
            CacheHelper.addKeyboardListener(requireActivity()) {
                binding.confirmText.setMargin(bottom = topOffset + it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removal uses the same isImmersive check as onResume, so a listener is removed only when
        // one was added.
        if (ServerUrls.isImmersive()) {
            CacheHelper.removeKeyboardListener(requireActivity())
        }
        // Hiding here matches the showKeyboard call in initView, so the keyboard does not stay
        // open after the page is left.
        KeyboardUtils.hideKeyboard(binding.nicknameInput)
    }
}
