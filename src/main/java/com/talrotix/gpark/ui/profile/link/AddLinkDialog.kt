/*
 * A full-height dialog where the user picks a link type from a horizontal list, then enters a
 * title and a URL before the link is added through the view model. Tapping a list item calls
 * selectLink, and the resulting selectItem change fills both inputs. Text watchers then decide
 * whether the save control is enabled. submit checks the selection and passes the text to addLink,
 * whose result comes back through linkList and is handed to the caller as a fragment result.
 * Keyboard height is observed only between onResume and onPause.
 */
package com.talrotix.gpark.ui.profile.link

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.databinding.DialogAddProfileLinkBinding
import app.core.MavericksDialogFragment
import app.model.text.simpleControllerWithProp
import ext.addTextWatcher
import app.lifecycle2.dp2px
import app.lifecycle2.invisible
import app.lifecycle2.setOnClick
import app.lifecycle2.setPaddingEx
import app.lifecycle2.visible
import items.profileLinkItem
import res.R
import response.dataOrNull
import response.errorMessage
import app.util2.DensityUtil
import app.util2.GsonUtil as JsonUtil
import util.KeyboardHeightHelper
import app.util2.KeyboardUtils
import app.util2.ServerUrls
import app.viewutil.ToastUtil
import app.storage3.viewBinding

class AddLinkDialog : MavericksDialogFragment() {
    val binding by viewBinding(DialogAddProfileLinkBinding::inflate)
    override fun createBinding() = binding
    val viewModel: AddLinkViewModel by fragmentViewModel()
    /**
     * Read once per dialog instance. It picks both the theme and whether keyboard height becomes
     * bottom padding.
     */
    val adjustForKeyboard = ServerUrls.isKeyboardAdjustEnabled
    val controller by lazy { buildController() }

    override fun getThemeRes(): Int {
        return if (adjustForKeyboard) R.style.AddLinkDialogAdjust else R.style.AddLinkDialog
    }

    override fun getHeight2(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private fun onKeyboardHeightChanged(height: Int) {
        if (adjustForKeyboard) {
            // A height of 200 px or less counts as no keyboard and sets the padding to 0. With a
            // height of 800 and a navigation bar, the padding is 800 minus dp2px(36); without a
            // navigation bar it is the full 800.
            binding.root.setPaddingEx(bottom = if (height > 200) {
                if (DensityUtil.getNavigationBarHeight(requireActivity()) > 0)
                    height - dp2px(36) else height
            } else {
                0
            })
        }
    }

    override fun initView() {
        // Focus on linkInput restyles titleInputLayout. Focus on titleInput restyles
        // linkInputLayout and shows urlHint.
        binding.linkInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            updateTitleBackground(hasFocus)
        }
        binding.titleInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                updateUrlBackground(hasFocus)
            }

        binding.hintText.setOnClick {
            submit()
        }

        // Edits to titleInput pass fromTitle = false to updateSaveButton, and edits to linkInput
        // pass true.
        binding.titleInput.addTextWatcher(viewLifecycleOwner) {
            onUrlTextChanged(it)
        }

        binding.linkInput.addTextWatcher(viewLifecycleOwner) {
            updateSaveButton(true)
        }

        // titleInput gets the selected item's url and linkInput gets its title, with the caret at
        // the end of the url. Setting this text also fires the watchers above.
        viewModel.onEach(AddLinkState::selectItem) {
            binding.linkInput.setText(it.title)
            binding.titleInput.setText(it.url)
            binding.titleInput.setSelection(it.url.length)
        }

        // Hand the added link back to the caller as JSON, or show the error
        viewModel.linkList.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // The fragment result is set even when the data is null; in that case an empty bundle
            // is sent under the same key.
            if (result.isSuccess()) {
                val bundle = Bundle()
                val info: ProfileLinkInfo? = result.dataOrNull()
                if (info != null) {
                    bundle.putString("link_add_result", JsonUtil.toJson(info))
                }
                setFragmentResult("link_add_result", bundle)
                dismissAllowingStateLoss()
            } else {
                ToastUtil.show(result.errorMessage())
            }
        }

        // Any touch, including the first down event, dismisses the dialog. Returning false leaves
        // the event unconsumed.
        binding.confirmButton.setOnTouchListener { v, event ->
            dismissAllowingStateLoss()
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.suggestionList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.suggestionList.setController(controller)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // This registration is undone by KeyboardHeightHelper.clear in onPause.
        KeyboardHeightHelper.observe(requireActivity(), ::onKeyboardHeightChanged)
    }

    override fun onPause() {
        // Removes any keyboard offset so the next onResume starts from an unshifted layout.
        KeyboardHeightHelper.clear(requireActivity())
        if (adjustForKeyboard) {
            binding.root.setPaddingEx(bottom = 0)
        } else {
            binding.root.translationY = 0f
        }
        KeyboardUtils.hideKeyboard(binding.linkInput)
        super.onPause()
    }

    /**
     * Builds one 55 dp profileLinkItem for each entry of AddLinkState.list, and a click on an item
     * sends that entry to selectLink.
     */
    fun buildController() = simpleControllerWithProp(viewModel, AddLinkState::list) { data ->
        data.forEachIndexed { index, link ->
            profileLinkItem(index, link, dp2px(55)) {
                onLinkSelected(link, it)
            }
        }
    }

    private fun onLinkSelected(info: ProfileLinkInfo, item: ProfileLinkInfo) {
        viewModel.selectLink(info)
    }

    private fun onUrlTextChanged(s: Editable) {
        updateSaveButton(false)
    }

    fun updateUrlBackground(hasFocus: Boolean) {
        binding.linkInputLayout.setBackgroundResource(
            if (hasFocus) R.drawable.bg_input_focused else R.drawable.bg_input_normal
        )
        binding.urlHint.visible()
    }

    fun updateTitleBackground(hasFocus: Boolean) {
        binding.titleInputLayout.setBackgroundResource(
            if (hasFocus) R.drawable.bg_input_focused else R.drawable.bg_input_normal
        )
    }

    fun submit() {
        // A null or empty type, as in the default selectItem, means no link type has been chosen.
        if (viewModel.snapshotState().selectItem.type.isNullOrEmpty()) {
            ToastUtil.show(R.string.link_url_invalid)
            return
        }
        // titleInput must contain the selected url as a substring. For example, with url "abc/"
        // the text "abc/me" passes and "ab" fails.
        if (binding.titleInput.text.toString().contains(viewModel.snapshotState().selectItem.url)) {
            viewModel.addLink(binding.linkInput.text.toString(), binding.titleInput.text.toString())
        } else {
            showUrlError()
            ToastUtil.show(R.string.link_url_invalid)
        }
    }

    fun updateSaveButton(fromTitle: Boolean) {
        // hintText is the submit control and is enabled only when both inputs have text.
        if (binding.linkInput.text.toString().isEmpty() || binding.titleInput.text.toString().isEmpty()) {
            binding.hintText.alpha = 0.5f
            binding.hintText.isEnabled = false
        } else {
            binding.hintText.alpha = 1f
            binding.hintText.isEnabled = true
        }

        // Only edits to titleInput reach this branch. Emptying that input highlights
        // linkInputLayout and shows urlHint again, which undoes showUrlError.
        if (binding.titleInput.text.toString().isEmpty() && !fromTitle) {
            updateUrlBackground(true)
        }
    }

    /**
     * The error styling stays until updateUrlBackground runs again.
     */
    fun showUrlError() {
        binding.urlHint.invisible()
        binding.linkInputLayout.setBackgroundResource(R.drawable.bg_input_error)
    }
}
