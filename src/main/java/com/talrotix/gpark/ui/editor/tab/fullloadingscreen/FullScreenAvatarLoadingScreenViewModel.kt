/*
 * Drives the full-screen avatar loading screen's Mavericks state from two sources. The init block
 * mirrors the editor home view model's avatarLoadingStatus flow into loadingStatus, and also
 * copies the message of each Loading status into loadingStatusMessage. refresh reads the home view
 * model's current fake progress status to pick a mode and passes it to refreshInternal.
 * refreshInternal parses cached art-image and tip JSON on the IO dispatcher, then writes either
 * one image with empty lists (fake mode) or the full image list and tips for the current
 * orientation. The companion factory takes the home view model from the activity and the other
 * dependencies from Koin.
 */
package com.talrotix.gpark.ui.editor.tab.fullloadingscreen

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.ArtImg
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.editor.OrientedData
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import editor.FakeProgressStatus as ChoiceCardClickListener
import ui.editor.home.EditorHomeViewModel
import mgs.interactor.ProxyInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle2.collectIn
import app.logging.Logger2
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util2.GsonUtil
import kotlin.math.abs

class FullScreenAvatarLoadingScreenViewModel(
    private val interactor: EditorGameLoadInteractor,
    private val configRepository: ProxyInteractor,
    private val gparkApi: GparkApi,
    private val configStore: ServiceProvider,
    private val editorHomeViewModel: EditorHomeViewModel,
    private val initialState: FullScreenAvatarLoadingScreenState
) : BaseViewModel<FullScreenAvatarLoadingScreenState>(initialState) {

    /**
     * Fake mode holds only when the current fake progress status is
     * ChoiceCardClickListener.Running or WaitingToDo; a null loading state value or status gives
     * false, so the full art and tips path runs.
     */
    fun refresh(isPortrait: Boolean) {
        val progressStatus = editorHomeViewModel.loadingState.value?.currentFakeProgressStatus
        val isFakeMode = progressStatus == ChoiceCardClickListener.Running
                || progressStatus == ChoiceCardClickListener.WaitingToDo
        refreshInternal(isPortrait = isPortrait, isFakeMode = isFakeMode)
    }

    /**
     * Each call launches its own coroutine and rereads both cached JSON strings, so repeated
     * calls, such as on rotation, always rebuild state from the cache.
     */
    fun refreshInternal(isPortrait: Boolean, isFakeMode: Boolean) {
        Logger2.log("RefreshData: isPortrait:$isPortrait isFakeMode:$isFakeMode")
        viewModelScope.launch {
            var localArtImg: ArtImg? = null
            var tipMessageList: List<String>? = null
            // Both vars are assigned inside withContext and read after it returns, so the setState
            // blocks below see the parsed values.
            withContext(Dispatchers.IO) {
                localArtImg = runCatching {
                    GsonUtil.gson.fromJson<ArtImg>(
                        configStore.playerCacheHelper.roleGameLoadArtImgs,
                        object : TypeToken<ArtImg>() {}.type
                    )
                }
                    .getOrNull() // return null if exception occurs
                // As with the art images, any exception while parsing the cached tips yields null
                // rather than failing the coroutine.
                tipMessageList = runCatching {
                    GsonUtil.gson.fromJson<List<String>>(
                        configStore.playerCacheHelper.roleGameLoadTips,
                        object : TypeToken<List<String>>() {}.type
                    )
                }
                    .getOrNull()
                Logger2.log("RefreshData: artImg:$localArtImg")
            }
            // In fake mode artImageList becomes an empty list and tips are cleared, while
            // fakeArtImg keeps only the first image for the orientation: a portrait list [a, b]
            // gives a, and a missing cache or an empty list gives null.
            if (isFakeMode) {
                setState {
                    val orientedImageList = OrientedData(
                        isPortrait = isPortrait,
                        data = emptyList<String>()
                    )
                    val fakeArtImgList = if (isPortrait) localArtImg?.portrait else localArtImg?.landscape
                    copy(
                        artImageList = orientedImageList,
                        fakeArtImg = OrientedData(isPortrait = isPortrait, data = fakeArtImgList?.firstOrNull()),
                        tipMessageList = emptyList()
                    )
                }
            } else {
                Logger2.log("RefreshData: getConfig from remote messageList:$tipMessageList")
                // Null tips become an empty list, so tipMessageList is never null.
                val toList = (tipMessageList ?: emptyList()).toList()
                setState {
                    // A missing cache or orientation list gives an empty art list, and fakeArtImg
                    // is cleared so that an image from an earlier fake-mode refresh does not
                    // remain.
                    val artData = if (isPortrait) localArtImg?.portrait else localArtImg?.landscape
                    val finalArtData = artData ?: emptyList()
                    copy(
                        artImageList = OrientedData(
                            isPortrait = isPortrait,
                            data = finalArtData
                        ),
                        fakeArtImg = null,
                        tipMessageList = toList,
                    )
                }
            }
        }
    }

    init {
        Logger2.log("FullScreenAvatarLoadingScreenViewModel init")
        // distinctUntilChanged compares each value with the last one let through, so slow progress
        // still shows: from 0.5, updates 0.5004 and 0.5008 are dropped but 0.5012 passes. Any pair
        // of statuses that are not both Loading always passes.
        editorHomeViewModel.avatarLoadingStatus
            // treat two loading states as equal when their progress differs by less than 0.001
            .distinctUntilChanged { old, new ->
                old is AvatarLoadingStatus.Loading && new is AvatarLoadingStatus.Loading
                        && (abs(old.progress - new.progress) < 0.001)
            }
            .collectIn(viewModelScope) { status ->
                setState {
                    copy(
                        loadingStatus = status
                    )
                }
                // loadingStatus changes on every status that passes, but loadingStatusMessage
                // changes only for Loading, so it keeps the last loading message after the status
                // moves to another kind.
                if (status is AvatarLoadingStatus.Loading) {
                    Logger2.log("AvatarLoadingScreenViewModel: loadingStatus:${status.message}")
                    setState {
                        copy(
                            loadingStatusMessage = status.message,
                        )
                    }
                }
            }
    }

    companion object :
        KoinViewModelFactory<FullScreenAvatarLoadingScreenViewModel, FullScreenAvatarLoadingScreenState>() {


        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            initialState: FullScreenAvatarLoadingScreenState
        ): FullScreenAvatarLoadingScreenViewModel {
            val activity = viewModelContext.activity
            // The home view model comes from the activity, so this screen observes the activity's
            // shared instance and its loading flows.
            val editorHomeViewModel: EditorHomeViewModel = activity.getViewModel()
            val editorLoadInteractor: EditorGameLoadInteractor = androidContext.get()
            val proxyInteractor: ProxyInteractor = androidContext.get()
            val gparkApi: GparkApi = androidContext.get()
            val configStore: ServiceProvider = androidContext.get()
            return FullScreenAvatarLoadingScreenViewModel(
                editorLoadInteractor,
                proxyInteractor,
                gparkApi,
                configStore,
                editorHomeViewModel,
                initialState
            )
        }
    }
}
