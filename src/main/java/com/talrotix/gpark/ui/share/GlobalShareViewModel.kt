package com.talrotix.gpark.ui.share

import android.content.ComponentCallbacks
import android.net.Uri
import app.api.GparkApi
import app.core.BaseViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.friend.CommonShareRequest
import com.talrotix.gpark.data.model.share.SharePendingData
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.util.Locale
import java.util.UUID

/**
 * The share sheet: for the content in [GlobalShareState.raw] it asks the server for the link to
 * share on the platform the user picked ([requestShare]), records the share, builds the long image
 * of the content (one request at a time, told apart by [requestToken]) and reports saving to the
 * album.
 */
class GlobalShareViewModel(
    initialState: GlobalShareState,
    val shareRepository: GparkApi,
) : BaseViewModel<GlobalShareState>(initialState) {

    /** This sheet's share, as the platforms' share requests and the records name it. */
    val shareId: String = UUID.randomUUID().toString()

    /** The long-image request now running; results of older requests are dropped. */
    @Volatile
    var requestToken: Long = 0L
        private set

    /** Where the long image and the one-time images are made; stops with the sheet. */
    val shareTaskProvider: CoroutineScope get() = viewModelScope

    fun getLanguage(): String = Locale.getDefault().language

    /**
     * Asks the server for the link and text to share [platform] with, and keeps the result as the
     * pending share. Content with no server-side id shares without a link.
     */
    fun requestShare(platform: String) = withState { state ->
        if (state.data is Loading) return@withState
        val raw = state.raw
        val request = when (raw.scene) {
            "pgcDetail" -> raw.pgcGame?.id?.let { CommonShareRequest.pgc(it, platform) }
            "ugcDetail" -> raw.ugcGame?.id?.let { CommonShareRequest.ugc(it, platform) }
            "videoFeed" -> raw.videoFeed?.videoId?.let { CommonShareRequest.video(it, platform) }
            else -> null
        }
        if (request == null) {
            setState { copy(data = Success(SharePendingData(platform)), pendingData = SharePendingData(platform)) }
            return@withState
        }
        shareRepository.submitCommonShare(request).execute { result ->
            when (result) {
                is Success -> {
                    val pending = buildSharePendingData(result(), platform, this, this@GlobalShareViewModel)
                    copy(data = Success(pending), pendingData = pending)
                }
                is Fail -> copy(data = Fail(result.error), toast = toast.toError(result.error))
                else -> copy(data = Loading())
            }
        }
    }

    /**
     * The share went out on [pending]'s platform: it is recorded, and the sheet's result set.
     */
    fun onShared(pending: SharePendingData, dialogType: String) = withState { state ->
        setState { copy(result = true to pending) }
        val (id, type) = state.raw.resIdAndType ?: return@withState
        viewModelScope.launch {
            runCatching { recordShareSteps(this@GlobalShareViewModel, id, type, pending.platform, dialogType) }
        }
    }

    /**
     * Starts a new long-image request and returns its token; an older request still running is
     * ignored from now on.
     */
    fun startLongImage(): Long {
        val token = requestToken + 1
        requestToken = token
        setState { copy(longImageStatus = GlobalShareState.STATUS_RUNNING, longImagePath = null) }
        return token
    }

    /**
     * The long image of request [token] is at [path].
     */
    fun checkRequestToken(path: String, token: Long) {
        updateLongImage(GlobalShareState.STATUS_SUCCESS, path, token)
    }

    /**
     * Sets the long image's status for request [token]; the default reports a failure.
     */
    fun updateLongImage(status: Int = GlobalShareState.STATUS_FAILED, path: String? = null, token: Long) {
        if (token != requestToken) return
        setState { copy(longImageStatus = status, longImagePath = path) }
    }

    fun cancelLongImage() {
        requestToken += 1
        setState { copy(longImageStatus = GlobalShareState.STATUS_CANCELLED, longImagePath = null) }
    }

    fun notifySaveAlbum(isSuc: Boolean, saveList: List<Uri>) {
        invokeSaveResult(isSuc, saveList)
    }

    /**
     * Saving to the album ended: the saved files are kept and the outcome shown.
     */
    fun invokeSaveResult(isSuc: Boolean, saveList: List<Uri>) {
        setState {
            copy(
                paths = if (isSuc) saveList.map { it.toString() } else paths,
                toast = toast.toRes(if (isSuc) R.string.save_success else R.string.save_failed)
            )
        }
    }

    companion object : KoinViewModelFactory<GlobalShareViewModel, GlobalShareState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: GlobalShareState
        ): GlobalShareViewModel {
            return GlobalShareViewModel(state, androidContext.get())
        }
    }
}
