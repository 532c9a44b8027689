/*
 * Lets the user change their nickname. The field is prefilled from the navigation argument, each
 * edit goes to the view model, and the view model's nick LiveData comes back through updateState,
 * which sets the clear icon, hint colour and confirm button. Confirm trims the text, checks its
 * display width, leaves without a request when the name equals the stored one, and otherwise asks
 * the view model to update. The result flow then shows a toast, and on success navigates up. In
 * immersive mode a keyboard listener lifts the confirm button while the page is resumed.
 */
package com.talrotix.gpark.ui.account

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.account.NickNameResetFragmentArgs
import app.account.NickNameResetViewModel
import app.fragment.BaseFragment
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnThrottledClickListener
import app.lifecycle2.setTextColorRes
import app.lifecycle2.invisible
import app.lifecycle2.showToastText
import app.resources.ColorRes
import app.resources.ResourceIds
import app.data.base.ResourceUtils
import app.storage3.viewBinding
import app.util2.CacheHelper
import app.util2.KeyboardUtils
import app.util2.ServerUrls
import app.util2.TextWidthUtils
import app.viewutil.ToastUtil
import com.talrotix.gpark.databinding.FragmentAccountNicknameResetBinding
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NickNameResetFragment : BaseFragment() {

    override val binding: FragmentAccountNicknameResetBinding by viewBinding {
        FragmentAccountNicknameResetBinding.inflate(it)
    }

    private val accountStore: AccountStore by inject()
    // joins when in the build: mgs.interactor.AccountRouter (its counterpart is domain.AccountRepository.navigateTo; the observer below stays out)
    // private val accountRouter: AccountRouter by inject()
    val args: NickNameResetFragmentArgs by navArgs()
    private val viewModel: NickNameResetViewModel by viewModel()

    /**
     * Converted once when the fragment is built, then added to the keyboard inset in
     * onLayoutChanged.
     */
    private val bottomMargin = 40.dp

    override fun getPageName(): String = "account_nickname_reset"

    override fun getFlagPair(): Pair<Boolean, Boolean> {
        return true to true
    }

    override fun initView() {
        with(binding) {
            titleBar.setTitle(getString(ResourceIds.nickname_reset_title))
            nicknameInput.setText(args.oldNickName.orEmpty())
            // Called by hand because the TextWatcher is attached only after this prefill, so
            // setNick never sees the old nickname and the nick observer cannot report it.
            updateState(nicknameInput.text.toString())

            titleBar.setOnBackClickedListener { navigateUp() }
            clearIcon.setOnClickListener {
                nicknameInput.setText("")
                viewModel.toggleVisible()
            }
            nicknameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable passes null, which updateState treats like an empty field.
                    viewModel.setNick(s?.toString())
                }
            })
            confirmText.setOnThrottledClickListener {
                // Trimmed before measuring, so "  ab " is measured as "ab". The button state in
                // updateState uses the untrimmed text and only the upper bound, so names that are
                // too short are caught here.
                val newName = nicknameInput.text.toString().trim()
                val nickLength = TextWidthUtils.getDisplayWidth(newName)

                if (nickLength in MIN_NICK_LENGTH..MAX_NICK_LENGTH) {
                    val currentAccount = accountStore.userInfo.value

                    // With no stored account, the non-null newName never matches, so the update
                    // request is still sent.
                    if (newName == currentAccount?.nickname) {
                        navigateUp()
                        return@setOnThrottledClickListener
                    }

                    viewModel.updateUserNick(newName)
                } else {
                    showToastText(getString(ResourceIds.nickname_length_error))
                    return@setOnThrottledClickListener
                }
            }

            // Focuses the field and opens the keyboard as soon as the view is set up.
            nicknameInput.requestFocus()
            KeyboardUtils.showKeyboard(nicknameInput)
        }

        viewModel.nick.observe(viewLifecycleOwner) { nick ->
            updateState(nick)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.result.collect { result ->
                if (result != null) {
                    val isSuccess = ResourceUtils.getData(result.first) ?: false
                    if (isSuccess) {
                        ToastUtil.showToastResId(requireContext(), ResourceIds.save_success)
                        navigateUp()
                    } else {
                        ToastUtil.showToastText(requireContext(), result.second)
                    }
                }
            }
        }
        // joins when in the build: the edit-profile jump (visible is a StateFlow that replays false at once, so joined this page,
        // which edit profile opens, would leave for a second edit-profile page the moment it opens and on each clear)
        // viewModel.visible.observe(viewLifecycleOwner) { visible ->
        //     accountRouter.navigateToEditProfile(REQUEST_KEY, this)
        // }
    }

    override fun loadData() {
    }

    override fun onPause() {
        super.onPause()
        // Only registered in immersive mode, so removal is guarded the same way. Pairing it with
        // onResume keeps at most one listener while the page is visible.
        if (ServerUrls.isImmersive()) {
            CacheHelper.removeKeyboardListener(requireActivity())
        }
        KeyboardUtils.hideKeyboard(binding.nicknameInput)
    }

    override fun onResume() {
        super.onResume()
        if (ServerUrls.isImmersive()) {
            // Each reported bottom inset is forwarded to onLayoutChanged.
            CacheHelper.addKeyboardListener(requireActivity()) {
                onLayoutChanged(it)
            }
        }
    }

    // Lifts the confirm button by the reported bottom inset.
    private fun onLayoutChanged(insetBottom: Int) {
        // For example, an inset of 300 px gives a bottom margin of 40.dp plus 300 px, and an inset
        // of 0 restores the base margin.
        binding.confirmText.setMargins(bottom = bottomMargin + insetBottom)
    }

    private fun updateState(nick: String?) {
        val isNickEmpty = nick.isNullOrEmpty()
        binding.clearIcon.invisible(isNickEmpty)

        val width = TextWidthUtils.getDisplayWidth(nick.orEmpty())
        // Only the maximum is checked here: a width of 31 turns the hint to the error colour and
        // disables confirm, while a width of 2 is still allowed.
        val isError = width > MAX_NICK_LENGTH
        binding.hintText.setTextColorRes(if (isError) ColorRes.ERROR else ColorRes.HINT)

        // The enabled flag and the text colour use the same condition, so the button never looks
        // enabled while it is disabled.
        binding.confirmText.isEnabled = !isNickEmpty && !isError
        binding.confirmText.setTextColor(
            resources.getColor(
                if (!isNickEmpty && !isError) ColorRes.ENABLED else ColorRes.DISABLED
            )
        )
    }

    companion object {
        private const val REQUEST_KEY = "edit_profile"
        /**
         * Both limits are in the units returned by TextWidthUtils.getDisplayWidth, not character
         * counts.
         */
        private const val MAX_NICK_LENGTH = 30
        private const val MIN_NICK_LENGTH = 3
    }
}
