/*
 * Developer screen that lists build config entries in a RecyclerView and offers a button that
 * restarts the app. loadData and pull-to-refresh both call requestBuildConfigData on the
 * Koin-injected view model. The view model's configData LiveData is observed with the view
 * lifecycle owner, and each list it emits is handed to the adapter.
 */
package com.talrotix.gpark.ui.developer

import adapter.BuildConfigAdapter
import android.content.Intent
import android.os.Process
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import com.talrotix.gpark.databinding.FragmentDeveloperBuildConfigBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage3.LifecycleViewBindingProperty
import ui.developer.viewmodel.BuildConfigViewModel

class BuildConfigFragment : BaseFragment() {

    val viewModel: BuildConfigViewModel by viewModel()

    override val binding: FragmentDeveloperBuildConfigBinding by LifecycleViewBindingProperty {
        FragmentDeveloperBuildConfigBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily on first use in initViews and then kept for the life of this fragment
     * instance.
     */
    val adapter by lazy { BuildConfigAdapter() }

    override fun getPageName() = "dev_config"

    override fun initView() {
        initViews()
        observeConfig()
    }

    private fun observeConfig() {
        viewModel.configData.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.isRefreshing = false
            adapter.submitList(list)
        }
    }

    private fun initViews() = binding.run {
        // Relaunches the app from a fresh task, then kills the current process
        button.setOnClickListener {
            val intent =
                requireActivity().packageManager.getLaunchIntentForPackage(requireContext().packageName)
            // If no launch intent exists, nothing is started, but the process is still killed.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            Process.killProcess(Process.myPid())
        }
        refreshLayout.setOnRefreshListener {
            viewModel.requestBuildConfigData()
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun loadData() {
        viewModel.requestBuildConfigData()
    }
}
