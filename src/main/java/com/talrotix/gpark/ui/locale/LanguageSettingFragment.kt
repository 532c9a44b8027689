/*
 * Shows the app's language options as a list and lets the user pick one. An Epoxy controller
 * rebuilds the list from two state properties. A tap on a row goes to the view model. The fragment
 * then watches the restart request: it shows a loading view while the request runs, hides it when
 * the request ends, and restarts the app for the new language only when the request succeeds with
 * a non-null value.
 */
package com.talrotix.gpark.ui.locale

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.locale.LanguageOption
import com.talrotix.gpark.databinding.FragmentLanguageSettingBinding
import app.model.text.simpleControllerWithTwoProps
import app.core.BaseBindingFragment
import app.lifecycle2.popNavBackStacks
import app.navigation.LanguageNavigator
import resources.R
import app.locale.ui.addLanguageOption

class LanguageSettingFragment: BaseBindingFragment<FragmentLanguageSettingBinding>(R.layout.fragment_language_setting) {


    override fun getPageName() = "language_setting"

    override val recyclerView: EpoxyRecyclerView get() = binding.epoxyRecyclerView

    private val viewModel: LanguageSettingViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackClickedListener { this.popNavBackStacks() }
        // Only the Loading case is handled here. Hiding the loading view is left to the onAsync
        // callbacks below, which run on success or failure.
        viewModel.onEach(LanguageSettingItemModelState::restart) { restart ->
            if (restart is Loading) binding.loadingView.showLoading()
        }
        viewModel.onAsync(
            LanguageSettingItemModelState::restart,
            deliveryMode = uniqueOnly(),
            onFail = { err ->
                binding.loadingView.hide()
            },
            onSuccess = {
                binding.loadingView.hide()
                it?.let {
                    // The success value is a timestamp, or null when the language manager reported
                    // no change. A null value only hides the loading view.
                    LanguageNavigator.restartForLanguage(requireContext())
                }
            }
        )
    }

    override fun createController(): EpoxyController {
        // The list is rebuilt when either property changes. A row is marked selected when its
        // option equals selectedOption.
        return simpleControllerWithTwoProps(
            viewModel,
            LanguageSettingItemModelState::selectedOption,
            LanguageSettingItemModelState::optionList
        ) {selectedOption, optionList ->
            optionList.forEach { option ->
                addLanguageOption(this, option, selectedOption == option) {
                    onChooseLanguage(it)
                }
            }
        }
    }

    private fun onChooseLanguage(option: LanguageOption) {
        // The view model ignores a tap on the option that is already selected.
        viewModel.changeAppLanguage(requireContext(), option)
    }

    companion object
}
