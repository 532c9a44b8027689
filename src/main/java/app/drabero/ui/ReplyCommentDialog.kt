/*
 * Shows a reply input box for a review comment and submits the reply through RelationRepository.
 * showDialog first runs AccPwdV7Dialog and builds this dialog only when that step reports true,
 * storing the reply target in arguments and the result callback in a field. While the dialog is
 * resumed, a keyboard listener pads the root above the keyboard and dismisses the dialog when the
 * keyboard closes. Submitting calls addReply, and the LiveData result goes to the callback, sends
 * tracking on success and dismisses the dialog.
 */
package app.drabero.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.AccPwdV7Dialog
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.lifecycle2.setPaddingEx
import app.lifecycle2.setTextWithArgs
import app.lifecycle2.onClick as setViewOnClick
import app.lifecycle2.showToastText
import app.logging.Logger2
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.CacheHelper
import app.util2.KeyboardUtils
import app.util2.ServerUrls
import review.RelationRepository
import com.talrotix.gpark.data.model.drabero.AddAppraiseReplyRequest
import com.talrotix.gpark.databinding.DialogReplyCommentInputBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReplyCommentDialog : BaseDialogFragment() {

    companion object {

        /**
         * 点击回复控件 弹出会话框
         */
        fun showDialog(
            fragment: Fragment,
            userUid: String,
            commentId: String,
            replyId: String,
            replyUid: String,
            replyNickname: String,
            source: String,
            gameId: String,
            callback: (isSuccess: Boolean, errMessage: String) -> Unit
        ) {
            AccPwdV7Dialog.show(fragment, 4) {
                show(callback, fragment, userUid, commentId, replyId, replyUid, replyNickname, source, gameId, it)
            }
        }

        /**
         * it is the boolean passed back by AccPwdV7Dialog. When it is false, nothing is shown and
         * callback is never invoked.
         */
        private fun show(
            callback: (isSuccess: Boolean, errMessage: String) -> Unit,
            fragment: Fragment,
            userUid: String,
            commentId: String,
            replyId: String,
            replyUid: String,
            replyNickname: String,
            source: String,
            gameId: String,
            it: Boolean
        ) {
            if (it) {
                ReplyCommentDialog().apply {
                    arguments = Bundle().apply {
                        putString("user_uid", userUid)
                        putString("user_comment_id", commentId)
                        putString("user_reply_id", replyId)
                        putString("user_reply_uid", replyUid)
                        putString("user_reply_nickname", replyNickname)
                        putString("source", source)
                        putString("game_id", gameId)
                    }
                    // The callback is kept only in this field; the arguments carry just the
                    // strings.
                    this.callback = callback
                }
                    .show(fragment.childFragmentManager, "ReplyCommentDialog")
            }
        }

    }

    val binding: DialogReplyCommentInputBinding by LifecycleViewBindingProperty {
        DialogReplyCommentInputBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    val viewModel: RelationRepository by viewModel()

    private val isHarmonyOs = ServerUrls.isHarmonyOs()
    private var autoInvokeKeyboard = true

    private var textWatcher: TextWatcher? = null

    private var callback: ((isSuccess: Boolean, errMessage: String) -> Unit)? = null

    override fun initView() {

        // The placeholder string is non-empty and under the limit, so the submit button starts
        // enabled, though it stays hidden until text is typed.
        updateSubmitButtonState("ReplyCommentDialog")

        binding.editText.setTextWithArgs(ResourceIds.reply_to, arguments?.getString("user_reply_nickname"))

        binding.textView.visibility = View.GONE
        binding.textView.setViewOnClick {
            onSubmitClick(it)
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Visibility and enabled state are worked out separately. The button appears for any
            // non-empty text but is disabled past the limit, so 301 characters shows a dimmed,
            // unclickable button.
            override fun afterTextChanged(s: Editable?) {
                binding.textView.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
                updateSubmitButtonState(s?.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.replyCommentLiveData.observe(viewLifecycleOwner) {
            onReplyCommentChanged(it)
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        textWatcher?.let { binding.editText.removeTextChangedListener(it) }
        textWatcher = null
        super.onDestroyView()
    }

    /**
     * Resetting bottom padding to 0 matters because onKeyboardHeightChanged only pads while
     * paddingBottom is 0, so the next onResume gets fresh padding.
     */
    override fun onPause() {
        CacheHelper.removeKeyboardListener(requireActivity())
        binding.root.setPaddingEx(bottom = 0)
        KeyboardUtils.hideKeyboard(binding.editText)
        super.onPause()
    }

    /**
     * 监听带底部 键盘高度
     */
    override fun onResume() {
        super.onResume()
        Logger2.log("onResume isHarmonyOs $isHarmonyOs")
        CacheHelper.addKeyboardListener(requireActivity(), onHeight = {
            onKeyboardHeightChanged(it)
        })
        // The 150 ms delay runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before it fires.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(150)
            KeyboardUtils.showKeyboard(binding.editText)
        }
        Logger2.log("autoInvokeKeyboard $autoInvokeKeyboard")
        // Focus is requested from touch only on the first resume of this instance, while the
        // keyboard is shown on every resume.
        if (autoInvokeKeyboard) {
            autoInvokeKeyboard = false
            binding.editText.requestFocusFromTouch()
        }
    }

    private fun onSubmitClick(view: View) {
        // Length and emptiness are checked on trimmed text, but the button state uses untrimmed
        // text. For example, "   " enables the button, yet submitting it reaches the empty-content
        // toast.
        val text1 = binding.editText.text.toString().trim()
        // Trimmed text over 300 characters is dropped without any message. The trimmed text is
        // what gets submitted.
        if (text1.length > getMaxInputLength()) {
            return
        }
        if (text1.isEmpty()) {
            showToastText(this@ReplyCommentDialog, getString(ResourceIds.reply_content_hint).format("getInputEmpty()"))
            return
        }
        submitEdit(text1)
    }

    /**
     * first is the success flag and second an optional message; a null message is passed to
     * callback as "".
     */
    private fun onReplyCommentChanged(result: Pair<Boolean, String?>) {
        Logger2.log("replyCommentLiveData ${result.first} ${result.second}")
        // Tracking fires only on success, and only when a comment id was passed.
        if (result.first) {
            val commentId = arguments?.getString("user_comment_id") ?: ""
            // 埋点
            if (commentId.isNotEmpty())
                EventTracker.trackPairs(
                    AnalyticsEvents.C_GAME_REVIEW_REPLIES_SUCCESS,
                    *arrayOf(
                        "gameid" to (arguments?.getString("game_id") ?: "")
                    )
                )
        }
        callback?.invoke(result.first, result.second ?: "")
        // Dismisses after every result, success or failure.
        dismissAllowingStateLoss()
    }

    private fun onKeyboardHeightChanged(height: Int) {
        Logger2.log(
            "onKeyboardHeightChanged height $height paddingBottom " +
                    "${binding.root.paddingBottom}"
        )
        // Padding is applied only when none is set, so repeated height reports while the keyboard
        // stays open do not change it. A height of 150 gives 0 padding, leaving paddingBottom at
        // 0, so the next report tries again.
        if (height > 0 && binding.root.paddingBottom == 0) {
            binding.root.setPaddingEx(bottom = getHarmonyInputPadding(height))
        }
        // A height of 0 means the keyboard closed, which ends the dialog.
        if (height == 0) {
            dismissAllowingStateLoss()
        }
        Logger2.log("onKeyboardHeightChanged paddingBottom ${binding.root.paddingBottom}")
    }

    /**
     * '会话框提交
     */
    private fun submitEdit(content: String) {
        Logger2.log("editSubmit $content")
        // Missing arguments become empty strings rather than failing, and user_uid is sent as the
        // request uid.
        val appraiseId = arguments?.getString("user_uid") ?: ""
        val commentId = arguments?.getString("user_comment_id") ?: ""
        val replyUserId = arguments?.getString("user_reply_uid") ?: ""
        val replyUserName = arguments?.getString("user_reply_nickname") ?: ""
        val replyId = arguments?.getString("user_reply_id") ?: ""
        val param = AddAppraiseReplyRequest(
            content = content,
            uid = appraiseId,
            commentId = commentId,
            replyUid = replyUserId,
            replyNickname = replyUserName,
            replyContentId = replyId,
        )
        viewModel.addReply(param)
    }

    /**
     * Null or empty content disables the button; otherwise length decides, so 300 characters
     * enables it and 301 disables it.
     */
    private fun updateSubmitButtonState(content: String?) {
        val isContentTooLong = (content?.length ?: 0) > getMaxInputLength()
        val canSubmit = !content.isNullOrEmpty() && !isContentTooLong
        if (canSubmit) enableSubmitButton() else disableSubmitButton()
    }

    private fun enableSubmitButton() {
        binding.textView.isEnabled = true
        binding.textView.alpha = 1.0f
    }

    private fun disableSubmitButton() {
        binding.textView.isEnabled = false
        binding.textView.alpha = 0.3f
    }

    private fun getMaxInputLength(): Int {
        return 300
    }

    /**
     * Heights up to 200 give no padding: 180 gives 0, and 850 gives 850.
     */
    private fun getHarmonyInputPadding(keyboardHeight: Int): Int {
        Logger2.log("harmonyInputPadding keyboardHeight$keyboardHeight")
        return if (keyboardHeight <= 200) 0 else keyboardHeight
    }
}
