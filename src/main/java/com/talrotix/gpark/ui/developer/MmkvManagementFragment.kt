/*
 * Developer screen with two lists: the first shows what the view model emits on dbList, and the
 * second shows the entries of the last tapped row, emitted on itemList. Tapping a row in the first
 * list asks the view model to load its entries. Tapping an entry's delete button asks the view
 * model to remove that entry. The adapters change only when those flows emit new lists, and
 * loadData starts the chain by requesting the first list.
 */
package com.talrotix.gpark.ui.developer

import adapter.MmkvDbAdapter
import adapter.MmkvEntryAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentDeveloperMmkvManagementBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage3.viewBinding
import ui.developer.viewmodel.DevMMKVManagementViewModel

class MmkvManagementFragment : BaseFragment() {

    override val binding by viewBinding {
        FragmentDeveloperMmkvManagementBinding.inflate(it)
    }

    private val viewModel by viewModel<DevMMKVManagementViewModel>()

    private val mmkvAdapter = MmkvDbAdapter()
    private val entryAdapter = MmkvEntryAdapter()

    override fun getPageName(): String {
        return "dev_config"
    }

    override fun initView() {
        binding.listFirst.layoutManager = LinearLayoutManager(requireContext())
        binding.listFirst.adapter = mmkvAdapter

        binding.listSecond.layoutManager = LinearLayoutManager(requireContext())
        binding.listSecond.adapter = entryAdapter

        mmkvAdapter.setOnItemClickListener { _, pos ->
            viewModel.loadItemList(mmkvAdapter.getItem(pos))
        }

        entryAdapter.addChildClickViewIds(R.id.deleteButton)
        entryAdapter.setOnChildClickListener { v, pos ->
            if (v.id == R.id.deleteButton) {
                viewModel.removeItem(entryAdapter.getItem(pos))
            }
        }

        // Each flow gets its own coroutine because collect suspends until the flow ends. Since
        // both are tied to the view lifecycle, collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.dbList.collect(mmkvAdapter::replaceData)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.itemList.collect(entryAdapter::replaceData)
        }
    }

    override fun loadData() {
        viewModel.loadDbList()
    }
}
