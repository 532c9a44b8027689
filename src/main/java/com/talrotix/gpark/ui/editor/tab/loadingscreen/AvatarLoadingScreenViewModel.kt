/*
 * Drives the avatar loading screen by turning two upstream streams and one cached config string
 * into Mavericks state. When constructed, it collects the load status from the editor home view
 * model, dropping Loading updates whose progress barely changed. It also collects the account
 * data, from which it picks the background image. Tips are loaded only when refreshData is called,
 * on the IO dispatcher, and each call replaces the whole list. The companion factory resolves the
 * editor home view model from the host activity's store, so the status comes from that
 * activity-scoped instance.
 */
package com.talrotix.gpark.ui.editor.tab.loadingscreen

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.asFlow
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.core.BaseViewModel
import app.lifecycle2.collectIn
import app.util2.GsonUtil
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.FullBodyImg
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import mgs.interactor.AccountStore
import mgs.interactor.ProxyInteractor
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import app.logging.Logger2 as DebugLogger
import ui.editor.home.EditorHomeViewModel
import kotlin.math.abs

class AvatarLoadingScreenViewModel(
    private val interactor: EditorGameLoadInteractor,
    private val userRepository: ProxyInteractor,
    private val metaUserRepository: AccountStore,
    private val gparkApi: GparkApi,
    private val configRepository: AppDataStore,
    private val editorHomeViewModel: EditorHomeViewModel,
    private val initialState: AvatarLoadingScreenState
) : BaseViewModel<AvatarLoadingScreenState>(initialState) {

    /**
     * Both collections run in viewModelScope, so they end when this view model is cleared.
     */
    init {
        editorHomeViewModel
            .avatarLoadingStatus
            .distinctUntilChanged(this::isSameProgress)
            .collectIn(viewModelScope) { avatarLoadStatus: AvatarLoadingStatus ->
                DebugLogger.log("AvatarLoadingScreenViewModel: UpdateAvatarLoadStatus:$avatarLoadStatus")
                // The status is stored for every kind, but the message only changes on Loading, so
                // the last Loading message stays in state after other statuses.
                setState { copy(loadingStatus = avatarLoadStatus) }
                if (avatarLoadStatus is AvatarLoadingStatus.Loading) {
                    DebugLogger.log("AvatarLoadingScreenViewModel: loadingStatus:${avatarLoadStatus.message}")
                    setState { copy(loadingStatusMessage = avatarLoadStatus.message) }
                }
            }

        metaUserRepository.getMetaUserLiveData().asFlow().collectIn(
            viewModelScope
        ) {
            // A null user and an empty or null mask both lead to the default image, marked with
            // true as the first argument.
            val bgMaskImage = it?.bgMaskImage
            // Fall back to the default full body image when the user has no background mask image
            val fullBodyImgV2 = if (bgMaskImage.isNullOrEmpty())
                FullBodyImg(
                    true,
                    "https://content.example/online/ej8AZCqFQMsL1698134169777.png"
                )
            else FullBodyImg(false, bgMaskImage)
            // artImg is set to the same url as fullBodyImg, so the two fields always change
            // together.
            setState {
                copy(fullBodyImg = fullBodyImgV2, artImg = fullBodyImgV2.url)
            }
        }
    }

    /**
     * Only two Loading statuses can count as equal, for example 0.3 and 0.3009, which differ by
     * 0.0009. Any other pair returns false and is always delivered, even two identical non-Loading
     * statuses.
     */
    private fun isSameProgress(
        a: AvatarLoadingStatus,
        b: AvatarLoadingStatus
    ): Boolean {
        if (a is AvatarLoadingStatus.Loading && b is AvatarLoadingStatus.Loading) {
            return abs(a.progress - b.progress) < 0.001
        }
        return false
    }

    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from reading the cached string or parsing it yields null instead of
            // failing the coroutine.
            val messageList = runCatching {
                val jsonStr = configRepository.getPlayerCacheHelper().roleGameLoadTips
                GsonUtil.gson.fromJson<List<String>>(
                    jsonStr,
                    object : TypeToken<List<String>>() {}.type
                )
            }.getOrNull()
            DebugLogger.log("RefreshData: getConfig from remote messageList:$messageList")
            // A null result becomes an empty list, and shuffling gives the tips a new random order
            // on each refresh.
            val tipMessageList = messageList.orEmpty().shuffled()
            setState {
                copy(tipMessageList = tipMessageList)
            }
        }
    }

    companion object : KoinViewModelFactory<AvatarLoadingScreenViewModel, AvatarLoadingScreenState>() {
        override fun create(
            koinComponent: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AvatarLoadingScreenState
        ): AvatarLoadingScreenViewModel {
            // The view model context's activity must be a ComponentActivity, because its store and
            // creation extras are used below.
            val fragmentActivity = viewModelContext.activity<ComponentActivity>()
            val editorHomeViewModel = resolveViewModel(
                EditorHomeViewModel::class,
                fragmentActivity.viewModelStore,
                null,
                fragmentActivity.defaultViewModelCreationExtras,
                null,
                fragmentActivity.getKoinScope(),
                null
            )
            // All other dependencies come from the Koin scope of the component passed to the
            // factory.
            return AvatarLoadingScreenViewModel(
                interactor = koinComponent.getKoinScope().get(),
                userRepository = koinComponent.getKoinScope().get(),
                metaUserRepository = koinComponent.getKoinScope().get(),
                gparkApi = koinComponent.getKoinScope().get(),
                configRepository = koinComponent.getKoinScope().get(),
                editorHomeViewModel = editorHomeViewModel,
                initialState = state
            )
        }
    }
}
