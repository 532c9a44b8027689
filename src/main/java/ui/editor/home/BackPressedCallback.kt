/*
 * Back-press handler, enabled from construction, that forwards every back press to the fragment's
 * avatar view model.
 */
package ui.editor.home

import androidx.activity.OnBackPressedCallback

/**
 * 返回键回调类
 */
class BackPressedCallback(
    private val fragment: BaseEditorHomeFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.avatarViewModel.onBackPressed()
    }
}
