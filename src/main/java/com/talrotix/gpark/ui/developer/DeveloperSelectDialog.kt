/*
 * Shows a bottom-anchored, undimmed picker that lists items by their show() text and reports one
 * choice to a SelectCallback. The choice is either a tapped row or text typed in the search field,
 * which callback.convert turns into an item. The companion show() builds the instance, packs
 * title, description and the input flag into arguments, and assigns items directly. initView sets
 * visibility and click handlers, and initData fills the header texts and adapter rows. Every
 * choice path goes through confirm, which notifies the callback and then dismisses.
 */
package com.talrotix.gpark.ui.developer

import adapter.DeveloperSelectAdapter
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseDialogFragment
import callback.SelectCallback
import com.talrotix.gpark.databinding.DialogDeveloperSelectBinding
import model.SelectItem
import app.storage3.viewBinding

/**
 * Only title, description and the input flag go through arguments; items and callback live on this
 * instance, so a dialog the fragment manager recreates has neither and closes.
 */
class DeveloperSelectDialog<T : SelectItem<*>>(private val callback: SelectCallback<T>? = null) : BaseDialogFragment() {

    private var items: List<T> = emptyList()
    private val adapter = DeveloperSelectAdapter()

    val binding by viewBinding { DialogDeveloperSelectBinding.inflate(it) }
    override fun createBinding() = binding

    override fun initView() {
        if (callback == null) dismissAllowingStateLoss()
        // Without arguments the search field and its confirm control default to visible.
        val showInputLine = arguments?.getBoolean("select_show_input") ?: true
        binding.etSearch.isVisible = showInputLine
        binding.checkedNumber.isVisible = showInputLine
        binding.checkedNumber.setOnClickListener {
            val text = binding.etSearch.text.toString()
            // The typed text, even if empty, is passed to convert, and whatever it returns,
            // including null, becomes the choice.
            confirm(callback?.convert(text))
        }
        binding.rvDeveloperList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDeveloperList.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            confirm(items.getOrNull(position))
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isBackgroundDimDisabled(): Boolean {
        return true
    }

    override fun initData() {
        val actionText = arguments?.getString("developer_select_title") ?: ""
        binding.btnConfirm.text = actionText
        // A null or empty title hides the button, because show() stores a null title as an empty
        // string.
        binding.btnConfirm.isVisible = actionText.isNotEmpty()

        val subTitleText = arguments?.getString("developer_select_desc") ?: ""
        binding.tvTitle.text = subTitleText
        binding.tvTitle.isVisible = subTitleText.isNotEmpty()
        
        adapter.replaceData(items.map {
            it.show()
        })
    }

    private fun confirm(item: T?) {
        // The callback is notified before dismiss is requested.
        callback?.onConfirm(item)
        dismiss()
    }

    companion object {
        fun <T : SelectItem<*>> show(
            fragment: Fragment,
            title: String?,
            desc: String?,
            items: List<T>,
            showInputLine: Boolean,
            callback: SelectCallback<T>,
        ) {
            DeveloperSelectDialog(callback).apply {
                arguments = Bundle().apply {
                    putString("developer_select_title", title ?: "")
                    putString("developer_select_desc", desc ?: "")
                    putBoolean("select_show_input", showInputLine)
                }
                // items is set before the dialog is shown, so initData lists them.
                this.items = items
            }.show(fragment.childFragmentManager, "")
        }
    }
}
