/*
 * Screen with one text box for posting a reply to a UGC item, driven by UgcCommentViewModel. The
 * submit text is shown only while canSubmit is true and the box is non-empty, and tapping it calls
 * addComment. The addReplyResult subscription clears canSubmit while loading and restores it on
 * failure. On success the returned PostComment goes back to the caller through setFragmentResult
 * under REQUEST_KEY, then the screen navigates up.
 */
package com.talrotix.gpark.ui.editor.detail.comment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.core.BaseBindingFragment
import androidx.core.widget.doAfterTextChanged
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnThrottledClickListener as setThrottledClickListener
import app.lifecycle2.fadeIn as setVisibleAlpha
import app.resources.MainResourceIds
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.databinding.FragmentUgcCommentBinding
import app.util2.KeyboardUtils

class UgcCommentFragment :
    BaseBindingFragment<FragmentUgcCommentBinding>(MainResourceIds.R_LAYOUT_ugc_comment) {

    override fun getPageName(): String =
        "ugc_comment"

    private val vm: UgcCommentViewModel by fragmentViewModel()

    // False while a reply is being posted, so the submit button stays hidden
    private var canSubmit = true

    override fun invalidate() {
    }

    /**
     * Focus is cleared and the keyboard hidden before super.onPause, and onResume asks for it
     * again after the delay.
     */
    override fun onPause() {
        binding.editText.clearFocus()
        KeyboardUtils.hideKeyboard(binding.editText)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard once the delay succeeds
        vm.delayTask(200, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.requestFocusFromTouch()
        binding.textView.setVisibleAlpha(false)

        binding.titleBarLayout.setOnBackClickedListener {
           navigateUp()
        }
        // Runs on each edit; for example, clearing the box while canSubmit is true hides the
        // submit text.
        binding.editText.doAfterTextChanged { text ->
            binding.textView.setVisibleAlpha(canSubmit && !text.isNullOrEmpty())
        }
        binding.textView.setThrottledClickListener {
            vm.addComment(binding.editText.text.toString())
        }

        // uniqueOnly() delivers each distinct addReplyResult once, so a finished post is not
        // handled again when the view is recreated.
        vm.onAsync(UgcCommentState::addReplyResult, uniqueOnly(),
            onFailure = { _, _ ->
                canSubmit = true
                binding.textView.setVisibleAlpha(binding.editText.text.isNotEmpty())
            }, onLoading = {
                canSubmit = false
                binding.textView.setVisibleAlpha(false)
            }) {
            setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to it))
            navigateUp()
        }

        vm.onAsync(UgcCommentState::delay, uniqueOnly(), onSuccess = {
            KeyboardUtils.showKeyboard(binding.editText)
        })

        vm.showLoading(UgcCommentState::addReplyResult)
        vm.registerToast(UgcCommentState::toast)
    }

    companion object {
        const val REQUEST_KEY = "UgcCommentFragment"
    }
}
