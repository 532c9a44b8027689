/*
 * Shows a centered error dialog with a title, a message and an optional confirm label, and reports
 * how it was closed to a callback the caller supplies. show() puts the texts into arguments, shows
 * the dialog under a fixed tag and registers a fragment result listener. The click handlers set
 * resultCode and dismiss, onDismiss publishes that code, and handleResult forwards it to the
 * callback. Analytics events are sent when the view is created and on each button click.
 */
package com.talrotix.gpark.ui.editor.tab

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.lifecycle2.setFragmentResultListener
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.DialogFragmentAvatarLoadErrBinding

/**
 * @Desc: 加载失败时的dialog
 */
class AvatarLoadErrorDialog : BaseDialogFragment() {

    companion object {
        /**
         * Cancel path: sets code 0, tracks the event with button "2", then dismisses so that
         * onDismiss sends 0.
         */
        private fun onCancelClick(dialog: AvatarLoadErrorDialog, it: View) {
            dialog.resultCode = 0
            EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_SAVE_RECORD_FILE_SUCCESS) {
                recordCancelClick(it)
            }
            dialog.dismiss()
        }

        private fun recordCancelClick(
            it: MutableMap<String, String>
        ) {
            it["button"] = "2"
        }

        /**
         * Confirm path: sets code 1 and tracks button "1". resultCode must be set before
         * dismiss(), because onDismiss reads it.
         */
        private fun onConfirmClick(dialog: AvatarLoadErrorDialog, it: View) {
            dialog.resultCode = 1
            EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_SAVE_RECORD_FILE_SUCCESS) {
                recordConfirmClick(it)
            }
            dialog.dismiss()
        }

        private fun recordConfirmClick(
            it: MutableMap<String, String>
        ) {
            it["button"] = "1"
        }

        private const val TAG = "AvatarLoadingErrorDialog"

        const val result_key = "SimpleDialogFragment_Result_Key"
        const val request_key_result = "SimpleDialogFragment_Request_Key_Result"
        const val ExitTitle = "title"
        const val ExitPrompt = "content"
        const val ExitOkTxt = "confirmText"

        fun dismissIfShowing(manager: FragmentManager) {
            (manager.findFragmentByTag(TAG) as? AvatarLoadErrorDialog)?.dismissNow()
        }

        /**
         * Returns true for any fragment under the tag, even one that is not this dialog type.
         * dismissIfShowing, by contrast, casts before dismissing.
         */
        fun isShowing(manager: FragmentManager): Boolean {
            return manager.findFragmentByTag(TAG) != null
        }

        fun show(
            manager: FragmentManager,
            title: String,
            content: String,
            confirmText: String?,
            ownerLifecycle: LifecycleOwner,
            callback: (Int) -> Unit,
        ) {
            AvatarLoadErrorDialog().run {
                arguments = Bundle().apply {
                    putString(ExitTitle, title)
                    putString(ExitPrompt, content)
                    putString(ExitOkTxt, confirmText)
                }
                // showNow commits at once, so the fragment is already in the manager when the
                // listener is attached.
                showNow(manager, TAG)
                setFragmentResultListener(
                    request_key_result,
                    ownerLifecycle
                ) { requestKey, result ->
                    handleResult(callback, requestKey, result)
                }
            }
        }

        private fun handleResult(
            callback: (Int) -> Unit,
            requestKey: String,
            result: Bundle,
        ) {
            // Results under other request keys are ignored. A missing result_key would read as 0,
            // the Bundle default.
            if (requestKey == request_key_result) {
                callback(result.getInt(result_key))
            }
        }
    }

    val binding: DialogFragmentAvatarLoadErrBinding by LifecycleViewBindingProperty {
        DialogFragmentAvatarLoadErrBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    // 0: 取消, 1: 确认, 2: 未点击按钮关闭
    private var resultCode = 2

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Publishes resultCode on every dismissal, so closing without a button still reports the
     * initial 2.
     */
    override fun onDismiss(di: DialogInterface) {
        val result = Bundle()
        result.putInt(result_key, resultCode)
        setFragmentResult(request_key_result, result)
        super.onDismiss(di)
    }

    override fun getHeight2(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        val binding = binding
        binding.actionText.text = arguments?.getString(ExitTitle)
        binding.messageText.text = arguments?.getString(ExitPrompt)
        // A null confirmText leaves subtitleText showing its layout text.
        arguments?.getString(ExitOkTxt)?.let {
            binding.subtitleText.text = it
        }
        // titleText acts as the cancel button and subtitleText as the confirm button.
        binding.titleText.setOnClickListener {
            onCancelClick(this, it)
        }
        binding.subtitleText.setOnClickListener {
            onConfirmClick(this, it)
        }
    }

    override fun initData() {
    }

    /**
     * Tracks the failure event each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_RECORD_SAVE_RECORD_FILE_FAILED)
    }


}
