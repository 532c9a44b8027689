/*
 * Provides a developer screen for viewing, filtering and editing pandora toggle settings. loadData
 * asks the view model for the toggle list and the developer-enabled flag. The toggleList observer
 * fills both the adapter and the full copy in items, which filterItems narrows by substring.
 * Tapping a row that has choices opens a select dialog, and the confirmed value goes back through
 * the adapter's consumer. The save button reads each bound row's edit text, checks it against the
 * item type with isValidValue, writes valid values to PandoraSettings and then re-requests the
 * list.
 */
package com.talrotix.gpark.ui.developer

import adapters.PandoraToggleAdapter
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import app.storage3.viewBinding
import com.talrotix.gpark.databinding.AdapterDeveloperPandoraToggleBinding
import com.talrotix.gpark.databinding.FragmentDeveloperPandoraBinding
import callback.SelectCallback
import app.paging2.BindingViewHolder
import app.logging.Logger2 as Logger
import model.DialogOption
import devtoggle.DevPandoraToggleItem as PandoraToggleItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import pandora.PandoraSettings
import resources.R
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import ui.developer.viewmodel.DevPandoraToggleViewModel
import kotlin.reflect.KClass

/**
 * Developer pandora toggle fragment.
 */
class DevPandoraToggleFragment : BaseFragment() {
    override fun getPageName(): String {
        return "dev_config_pandora_toggle"
    }

    override val binding by viewBinding(FragmentDeveloperPandoraBinding::inflate)
    private val adapter by lazy {
        PandoraToggleAdapter()
    }

    /**
     * Holds the full, unfiltered copy of the last list from the view model. filterItems searches
     * this list, not the adapter's data, so each new search starts from all items.
     */
    private var items = mutableListOf<PandoraToggleItem>()


    private val viewModel by viewModel<DevPandoraToggleViewModel>()


    override fun initView() {
        // Sets the title from the stored flag right away, before the devEnabled observer delivers
        // a value.
        binding.switchCompat.text = getString(
            R.string.dev_pandora_toggle_title,
            if (PandoraSettings.isDeveloperEnabled()) getString(R.string.state_on) else getString(R.string.state_off)
        )

        binding.textView2.setOnClickListener {
            filterItems(binding.editText.text.toString())
        }

        // Any editor action triggers filtering, not only search or done. Returning true consumes
        // the event.
        binding.editText.setOnEditorActionListener { view, actionId, event ->
            filterItems(view.text.toString())
            true
        }

        // After saving, the list is requested again. The toggleList observer then clears the
        // search text and resets the shown list.
        binding.textView1.setOnClickListener {
            saveAll()
            viewModel.requestPandoraToggleList()
        }

        binding.refreshLayout.setOnRefreshListener {
            hideKeyboard(binding.editText)
            viewModel.requestPandoraToggleList()
        }

        // This listener also fires when the devEnabled observer changes isChecked, so the observed
        // value is written back through setDeveloperEnabled.
        binding.switchCompat.setOnCheckedChangeListener { button, checked ->
            button.text = getString(
                R.string.dev_pandora_toggle_title,
                if (checked) getString(R.string.state_on) else getString(R.string.state_off)
            )

            PandoraSettings.setDeveloperEnabled(checked)
        }

        viewModel.devEnabled.observe(viewLifecycleOwner) {
            binding.switchCompat.isChecked = it
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Each new list stops the refresh spinner, clears the search text and replaces both items
        // and the adapter data, which drops any active filter.
        viewModel.toggleList.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            binding.editText.setText("")
            items.clear()
            items.addAll(it)
            adapter.setData(it)
        }
        // A Boolean item with no selectArray gets TRUE/FALSE as choices. Any other item without
        // options opens no dialog. canEdit is false only for Boolean items.
        adapter.setOnItemClickListener { item, consumer ->
            var options = item.selectArray
            if ((options == null || options.isEmpty())) {
                if (item.type == Boolean::class) {
                    options = arrayOf("TRUE", "FALSE")
                }
            }
            if (!options.isNullOrEmpty()) {
                val canEdit = item.type != Boolean::class
                DeveloperSelectDialog.show(this,
                    item.name,
                    item.id,
                    options.toList().map { DialogOption(it) },
                    canEdit,
                    object : SelectCallback<DialogOption> {
                        override fun onConfirm(option: DialogOption?) {
                            // A null option or one with an empty value shows a toast instead of
                            // calling consumer.
                            option?.takeIf { it.value.isNotEmpty() }?.let {
                                consumer(it.value)
                            } ?: showToastResId(R.string.select_value_first)
                        }

                        override fun convert(text: String): DialogOption = DialogOption.of(text)
                    })
            }
        }
    }

    override fun loadData() {
        viewModel.requestPandoraToggleList()
        viewModel.refreshDevEnabled()
    }

    /**
     * Uses the view's window token to hide the soft keyboard, with no flags.
     */
    private fun hideKeyboard(editText: View) {
        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun saveAll() {
        hideKeyboard(binding.editText)
        var error = false
        // Rows with no bound view holder, such as rows scrolled off screen, get null from
        // findViewHolderForAdapterPosition and are skipped. Their text is not read.
        for (i in 0 until adapter.itemCount) {
            val pandoraKey = adapter.data[i].id
            val valueType = adapter.data[i].type
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            if (holder is BindingViewHolder<*>) {
                // This local binding shadows the fragment's binding and refers to the row layout.
                val binding = holder.binding as? AdapterDeveloperPandoraToggleBinding ?: continue
                val editText = binding.editText
                val text = editText.text.toString()
                // Empty text leaves the setting and the background untouched. An invalid row sets
                // error, but other valid rows are still saved.
                if (text.isNotEmpty()) {
                    val valid = isValidValue(text, valueType)
                    if (valid) {
                        editText.setBackgroundColor(Color.parseColor("#B2DFDB"))
                        PandoraSettings.putSetting(pandoraKey, text)
                    } else {
                        editText.setBackgroundColor(Color.parseColor("#FF0000"))
                        error = true
                    }
                }
                Logger.log("DEV:PandoraToggle $pandoraKey, $text")
            }
        }

        // The failure toast shows if any single row failed validation.
        val text = if (error) "save failed" else "save successfully"
        showToastText(text)
    }

    /**
     * Number accepts digits only, so "-5" and "1.5" are rejected. Float accepts an optional sign
     * followed by digits with at most one dot, e.g. "-1.5". Any other type accepts all text.
     */
    private fun isValidValue(text: String, valueType: KClass<*>): Boolean {
        // The Boolean check ignores case, so "true" and "False" pass but "1" does not.
        if (valueType == Boolean::class) {
            val values = arrayOf("TRUE", "FALSE")
            return values.any { it.equals(text, ignoreCase = true) }
        }
        // number
        if (valueType == Number::class) {
            return TextUtils.isDigitsOnly(text)
        }
        // float
        if (valueType == Float::class) {
            // For example, "+3", "3." and ".5" match, while "1.2.3" and "1e5" do not.
            return Regex("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$").matches(text)
        }
        return true
    }

    private fun filterItems(text: String) {
        hideKeyboard(binding.editText)
        // Empty text returns without touching the adapter, so whatever list is currently shown
        // stays.
        if (text.isNotEmpty()) {
            val filtered = items.filter {
                // Matching is case-sensitive and succeeds if the text occurs in id, name or desc.
                it.id.contains(text, ignoreCase = false) ||
                    it.name.contains(text, ignoreCase = false) ||
                    it.desc.contains(text, ignoreCase = false)
            }

            adapter.setData(filtered)
        }
    }

    companion object
}
