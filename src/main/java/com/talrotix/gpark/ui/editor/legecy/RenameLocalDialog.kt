/*
 * A centered dialog that renames a local file whose path and current name arrive as navigation
 * arguments. The input is prefilled and the keyboard raised. A text watcher keeps the confirm
 * button and the length hint in step with the text, and confirm runs the rename through
 * EditorLocalHelper. Every close path goes through dismissAllowingStateLoss, which posts the
 * outcome, the typed name and the path under the caller's request key.
 */
package com.talrotix.gpark.ui.editor.legecy

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.text.Editable
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseDialogFragment
import app.storage3.LifecycleViewBindingProperty
import androidx.core.os.bundleOf
import com.talrotix.gpark.databinding.DialogRenameLocalBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dialog.rename.RenameLocalDialogArgs
import app.ugc.local.EditorLocalHelper
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setOnClick
import app.lifecycle2.showToastResId
import androidx.navigation.fragment.navArgs
import resources.R
import app.util2.KeyboardUtils
import util.SimpleTextWatcher as TextWatcherAdapter
import java.io.File
import kotlin.math.min

/**
 * These are bundle keys for the fragment result: the outcome string, and the name the field held
 * at dismissal.
 */
private const val result_rename_local = "rename_local_dialog_result"
private const val result_key_new_name = "key_new_name"

class RenameLocalDialog : BaseDialogFragment() {

    private val binding: DialogRenameLocalBinding by LifecycleViewBindingProperty {
        DialogRenameLocalBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    val args by navArgs<RenameLocalDialogArgs>()

    /**
     * This runs after each edit. It enables confirm only for non-empty text and shows the limit
     * hint once the text reaches 10 characters, clearing it below that.
     */
    private val textWatcher = object : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            updateConfirmButton()
            showDialogError(
                if (binding.editText.length() >= 10)
                    getString(
                        R.string.length_limit_tip,
                        10
                    )
                else
                    null
            )
        }
    }

    override fun getGravity() = Gravity.CENTER

    override fun initView() {
        setupInput()
        initClickEvent()
    }

    override fun initData() {}

    /**
     * The result is posted after dismissing, so the caller gets "cancel" unless a rename
     * succeeded. The cancel button and an unchanged name also end here.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        setFragmentResult(
            args.requestKey,
            bundleOf(
                result_rename_local to result,
                result_key_new_name to binding.editText.text.toString(),
                "key_path" to args.filePath
            )
        )
    }

    /**
     * This hides the keyboard and detaches the watcher before the view is torn down.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideKeyboard(binding.editText)
        binding.editText.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    private fun setupInput() {
        showInput()
        showDialogError(null)
        binding.editText.setText(args.currentName)
        // The cursor goes to the end of the prefilled name. min keeps it in range if the field
        // holds fewer characters than currentName.
        binding.editText.setSelection(min(binding.editText.length(), args.currentName.length))
        binding.editText.addTextChangedListener(textWatcher)
        updateConfirmButton()
    }

    private fun showInput() {
        // The keyboard is requested only once the view is resumed, plus a 100 ms delay.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(100)
            KeyboardUtils.showKeyboard(binding.editText)
        }
    }

    fun initClickEvent() {
        binding.textView1.setOnClick {
            dismissAllowingStateLoss()
        }
        // 点击确定按钮
        binding.textView2.setOnClick {
            EventTracker.track(AnalyticsEvents.EVENT_LAUNCH_GAME_RESULT)
            val newName = binding.editText.text.toString()
            // Empty input shows an error and keeps the dialog open. The same name closes without
            // renaming, so result stays "cancel".
            if (newName.isEmpty()) {
                showDialogError(getString(R.string.name_empty_tip))
            } else if (newName == args.currentName) {
                dismissAllowingStateLoss()
            } else {
                // The rename runs in the view's lifecycle scope, so it is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (renameFile(newName)) {
                        showToastResId(R.string.rename_success_tip)
                        result = "result_refresh_local"
                        dismissAllowingStateLoss()
                    } else {
                        showDialogError(getString(R.string.rename_failed_tip))
                    }
                }
            }
        }
    }

    /**
     * Any exception from updateName becomes false, so a failure only shows the error text.
     */
    private suspend fun renameFile(newName: String): Boolean {
        return runCatching {
            EditorLocalHelper.updateName(File(args.filePath), newName)
        }.getOrElse {
            false
        }
    }

    private fun showDialogError(text: String?) {
        // Null or empty text hides the error view.
        binding.textView3.isVisible = text.isNullOrEmpty().not()
        binding.textView3.text = text
    }

    private fun updateConfirmButton() {
        binding.textView2.isEnabled = binding.editText.length() > 0
    }

    /**
     * This stays "cancel" until a successful rename sets it to "result_refresh_local".
     */
    private var result: String = "cancel"

    override fun onResume() {
        super.onResume()
        EventTracker.track(AnalyticsEvents.PROFILE_ACCOUNT_VERIFIED_ICON_CLICK)
    }

    companion object
}
