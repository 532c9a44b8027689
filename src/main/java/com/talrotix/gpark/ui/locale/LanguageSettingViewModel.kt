/*
 * Loads the available language options and the current choice when the view model is created. It
 * then applies a new language chosen by the user. The change logs an analytics event and calls the
 * language manager in an execute block. The block's Loading, Success and Fail states are written
 * into restart, and the fragment watches restart.
 */
package com.talrotix.gpark.ui.locale

import android.content.ComponentCallbacks
import android.content.Context
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.locale.LanguageOption
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.locale.LanguageManager
import org.koin.android.ext.android.get

class LanguageSettingViewModel(
    private val repository: GparkApi,
    private val appContext: Context,
    state: LanguageSettingItemModelState
) : BaseViewModel<LanguageSettingItemModelState>(state) {

    init {
        // This runs in the constructor, so optionList and selectedOption are filled before the
        // fragment first renders the list.
        initSelectedOption()
    }

    fun changeAppLanguage(context: Context, option: LanguageOption) {
        // Choosing the current option does nothing: no analytics event is sent and no restart is
        // requested.
        if (oldState.selectedOption == option) {
            return
        }
        EventTracker.track(AnalyticsEvents.C_EVENT_SET_ACCOUNT) {
            option.putLanguageSetting(it)
        }
        suspend {
            // A true result becomes the current time in milliseconds. A false result becomes null,
            // which the fragment treats as "no restart".
            if (LanguageManager.instance.setAppLanguage(context, option.language, option.isSystem)) {
                System.currentTimeMillis()
            }
            else null
        }.execute {
            // Each emitted Async is stored together with the new option, so the selection moves to
            // the chosen option while the request is Loading and also if it fails.
            copyWithRestart(option, this, it)
        }
    }



    /**
     * In follow-system mode, the option marked isSystem is selected. Otherwise the non-system
     * option whose language equals the current item is selected. When neither is found, for
     * example when the current item is not in the list, the last option is selected.
     */
    private fun initSelectedOption() {
        LanguageManager.instance.run {
            val allOption = this.getLanguageOptions(appContext)
            val currentItem = this.getCurrentItem(appContext)
            val isFollowSystem = this.isFollowSystem(appContext)
            val readyOption = if (isFollowSystem) {//跟随系统 绕开 匹配
                allOption.find { it.isSystem }
            } else {
                allOption.find { !it.isSystem && it.language == currentItem }
            }
            val selectedOption: LanguageOption = readyOption ?: allOption.last()
            setState {
                copyWithOptions(selectedOption, allOption, this)
            }
        }
    }


    companion object: KoinViewModelFactory<LanguageSettingViewModel, LanguageSettingItemModelState>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: LanguageSettingItemModelState
        ): LanguageSettingViewModel {
            // Both constructor arguments are resolved through Koin from the callbacks by their
            // expected types, GparkApi and Context.
            return LanguageSettingViewModel(callbacks.get(), callbacks.get(), state)
        }

        private fun LanguageOption.putLanguageSetting(map: MutableMap<String, String>) {
            // The event is logged under the key settings_language, with the language's
            // allPlatformsLangCode converted to a string.
            map["settings_language"] = language.allPlatformsLangCode.toString()
        }

        private fun copyWithRestart(
            option: LanguageOption,
            state:LanguageSettingItemModelState,
            restart:Async<Long?>
        ) = state.copy(selectedOption = option, restart = restart)

        private fun copyWithOptions(
            option: LanguageOption,
            allOption: List<LanguageOption>,
            state: LanguageSettingItemModelState
        ) = state.copy(selectedOption = option, optionList = allOption)
    }


}
