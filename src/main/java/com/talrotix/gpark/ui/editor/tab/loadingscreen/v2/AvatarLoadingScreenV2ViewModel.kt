/*
 * Mirrors avatar loading progress and the user's full-body background image into this screen's
 * state. The companion factory builds the view model, taking the loading-status view model from
 * the hosting activity and all other dependencies from the Koin scope of the callbacks. On init,
 * two collectors run in viewModelScope. One passes each sufficiently changed loading status into
 * state, and the other maps every user-info emission to a FullBodyImg. Each collector writes
 * through setState with copy, so it replaces only its own field.
 */
package com.talrotix.gpark.ui.editor.tab.loadingscreen.v2

import android.content.ComponentCallbacks
import androidx.lifecycle.asFlow
import app.api.GparkApi
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.FullBodyImg
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.lifecycle2.collectIn
import ui.editor.home.EditorHomeViewModel
import mgs.interactor.AccountStore
import mgs.interactor.ProxyInteractor
import kotlinx.coroutines.flow.distinctUntilChanged
import app.logging.Logger2 as Logger
import app.core.BaseViewModel
import org.koin.android.ext.android.getKoinScope
import app.cache.local.AppDataStore as ServiceProvider
import org.koin.androidx.viewmodel.resolveViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlin.math.abs

class AvatarLoadingScreenV2ViewModel(
    private val gameLoadInteractor: EditorGameLoadInteractor,
    private val avatarRepository: ProxyInteractor,
    private val userInfoRepository: AccountStore,
    private val resourceManager: GparkApi,
    private val serviceProvider: ServiceProvider,
    private val loadingStatusViewModel: EditorHomeViewModel,
    private val initialState: AvatarLoadingScreenStateV2
) : BaseViewModel<AvatarLoadingScreenStateV2>(initialState) {

    companion object : KoinViewModelFactory<AvatarLoadingScreenV2ViewModel, AvatarLoadingScreenStateV2>() {
        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AvatarLoadingScreenStateV2
        ): AvatarLoadingScreenV2ViewModel {
            // The loading status view model is shared with the hosting activity
            val activity = viewModelContext.activity
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            val activityScope = activity.getKoinScope()
            // Resolving against the activity's viewModelStore, extras and Koin scope gives the
            // instance held by the activity, so this screen reads the same avatarLoadingStatus
            // flow the activity's view model exposes.
            val loadingStatusViewModel: EditorHomeViewModel = resolveViewModel(
                EditorHomeViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = activityScope,
                parameters = null
            )
            // Every other dependency comes from the Koin scope of the component passed as
            // callbacks, with no qualifier or parameters, and the given state becomes the initial
            // state.
            return AvatarLoadingScreenV2ViewModel(
                callbacks.getKoinScope().get(EditorGameLoadInteractor::class, null, null),
                callbacks.getKoinScope().get(ProxyInteractor::class, null, null),
                callbacks.getKoinScope().get(AccountStore::class, null, null),
                callbacks.getKoinScope().get(GparkApi::class, null, null),
                callbacks.getKoinScope().get(ServiceProvider::class, null, null),
                loadingStatusViewModel,
                state
            )
        }
    }

    init {
        // distinctUntilChanged compares each value with the last one let through, not the last one
        // received. For example, after 0.5000 passes, 0.5004 and 0.5008 are both dropped, and
        // 0.5011 passes.
        loadingStatusViewModel.avatarLoadingStatus.distinctUntilChanged { old, new ->
            isSameLoadingProgress(old, new)
        }.collectIn(viewModelScope) {
            Logger.log("AvatarLoadingScreenViewModel: UpdateAvatarLoadStatus:${it}")
            setState {
                copy(loadingStatus = it)
            }
        }

        userInfoRepository.userInfoLiveData.asFlow().collectIn(viewModelScope) {
            // Falls back to the default full-body image when the user has no mask image
            val bgMaskImage = it?.bgMaskImage
            // isNullOrEmpty covers a null user info, where the safe call yields null, as well as
            // an empty string. In both cases the default image is used.
            val imgUrl = if (bgMaskImage.isNullOrEmpty()) {
                FullBodyImg(
                    isDefault = true,
                    "https://basic-content.example/online/ej8AZCqFQMsL1698134169777.png"
                )
            } else {
                FullBodyImg(isDefault = false, bgMaskImage)
            }
            setState {
                copy(fullBodyImg = imgUrl)
            }
        }
    }

    // Progress changes below 0.001 count as unchanged to avoid needless state updates
    private fun isSameLoadingProgress(
        old: AvatarLoadingStatus,
        new: AvatarLoadingStatus
    ): Boolean {
        // Only a pair of Loading values can be treated as equal. Any other pair returns false and
        // is always emitted, including a switch between Loading and another status. For example,
        // Loading(0.42) followed by Loading(0.4205) differs by 0.0005, returns true and is
        // dropped.
        if (old is AvatarLoadingStatus.Loading && new is AvatarLoadingStatus.Loading) {
            return abs(old.progress - new.progress) < 0.001
        }
        return false
    }
}
