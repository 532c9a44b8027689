/*
 * Shows a developer screen listing app parameters. initView sets up a vertical list backed by a
 * lazily created adapter. It then observes the LiveData returned by the view model's getAppParams,
 * replacing the adapter data and logging each emission. loadData is empty, so the list is filled
 * only through that observation.
 */
package com.talrotix.gpark.ui.developer

import adapters.AppParamsAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import app.storage3.viewBinding
import com.talrotix.gpark.databinding.FragmentDeveloperAppParamsBinding
import app.logging.Logger2 as Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.developer.viewmodel.DevAppParamsViewModel

/**
 * Developer app params fragment.
 */
class DevAppParamsFragment : BaseFragment() {
    override fun getPageName(): String {
        return "dev_app_params"
    }

    override val binding by viewBinding(FragmentDeveloperAppParamsBinding::inflate)
    private val adapter by lazy {
        AppParamsAdapter()
    }

    private val viewModel by viewModel<DevAppParamsViewModel>()


    override fun initView() {

        binding.paramsRecyclerView.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)
        binding.paramsRecyclerView.adapter = adapter

        // The observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
        // destroyed. Each emission replaces the whole adapter list.
        viewModel.getAppParams(requireContext()).observe(viewLifecycleOwner){
            adapter.setData(it)
            Logger.log("params: $it")
        }
    }

    override fun loadData() {

    }

    companion object
}
