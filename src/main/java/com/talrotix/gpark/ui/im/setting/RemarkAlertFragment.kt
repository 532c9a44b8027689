/*
 * Lets the user edit a friend's remark and save it through RemarkAlertViewModel. The text field
 * starts from the navigation arguments, and submitRemark checks the network and the input before
 * handing the text to the view model. The state observer then drives the loading view and toasts
 * and, on success, delivers a fragment result under args.resultKey before navigating up.
 */
package com.talrotix.gpark.ui.im.setting

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.talrotix.gpark.databinding.FragmentRemarkAlertBinding
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import navargs.RemarkAlertArgs
import util.NetworkUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.storage3.LifecycleViewBindingProperty

class RemarkAlertFragment: BaseFragment() {


    private val args by navArgs<RemarkAlertArgs>()
    private val viewModel by viewModel<RemarkAlertViewModel>()

    override val binding: FragmentRemarkAlertBinding by LifecycleViewBindingProperty {
        FragmentRemarkAlertBinding.inflate(layoutInflater)
    }


    override fun getPageName() = "friend_remark_alert"


    override fun initView() {
        binding.titleBarLayout.setOnBackClickedListener { navigateBack() }
        binding.titleBarLayout.setTitle(getString(R.string.remark_alert_title))
        // Fall back to the default remark when no current remark is set
        val defRemark = if (args.currentRemark.isBlank()) args.defaultRemark else args.currentRemark
        binding.editText.setText(defRemark)
        binding.textView.setOnClick { submitRemark() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loadingView.setVisible(false)
            when(state) {
                RemarkAlertViewModel.UiState.Start -> {
                    binding.loadingView.setVisible()
                    binding.loadingView.setLoading(false)
                }
                RemarkAlertViewModel.UiState.Failed -> {
                    state.message?.let { showToastText(it) }
                }
                RemarkAlertViewModel.UiState.Success -> {
                    showToastText(getString(R.string.remark_save_success))
                    // The caller that registered a listener for args.resultKey receives the saved
                    // remark under "remark.result" before this page is popped.
                    setFragmentResult(args.resultKey, Bundle().apply {
                        putString("remark.result", state.remark)
                    })
                    navigateBack()
                }
            }
        }
    }

    /**
     * Nothing is fetched here; the page works only from its navigation arguments.
     */
    override fun loadData() {}

    private fun submitRemark() {
        // The network check comes first, so offline users see the network toast even when the
        // field is empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            showToastResId(R.string.network_unavailable)
            return
        }
        // Whitespace-only input is rejected, but other text is sent untrimmed; for example, " ab "
        // keeps its spaces.
        if(binding.editText.text.isNullOrBlank()) {
            showToastResId(R.string.remark_empty)
            return
        }
        viewModel.submitRemark(args.userId, binding.editText.text.toString())
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    companion object
}
