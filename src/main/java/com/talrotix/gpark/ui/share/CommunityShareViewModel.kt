/*
 * Fills in the initial dialog state once at creation. It parses the shareContent JSON into
 * ShareContent and sets a one-entry shareList from a string resource. The companion factory
 * supplies the Application from Koin so Mavericks can build the model.
 */
package com.talrotix.gpark.ui.share

import android.app.Application
import android.content.ComponentCallbacks
import util.CollectionUtils
import com.talrotix.gpark.data.model.share.ShareContent
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.util2.GsonUtil
import org.koin.android.ext.android.getKoin
import app.logging.Logger2
import app.resources.ResourceIds
import util.StringUtils
import com.airbnb.mvrx.ViewModelContext

class CommunityShareViewModel(state: CommunityShareState, application: Application) :
    BaseViewModel<CommunityShareState>(state) {
    /**
     * This reducer reads the constructor's state parameter, so it parses the content present at
     * creation.
     */
    init {
        setState {
            val context = application
            // Parses the share content JSON; a failure is logged and leaves data null
            copy(
                data = try {
                    val shareContent = state.shareContent
                    // Blank content, such as only spaces, skips parsing and leaves data null.
                    if (shareContent == null || StringUtils.isBlank(shareContent)) null else GsonUtil.gson.fromJson(
                        state.shareContent,
                        ShareContent::class.java
                    )
                } catch (e: Exception) {
                    Logger2.logError(e)
                    null
                },
                shareList = CollectionUtils.asList(context.getString(ResourceIds.shareTitle))
            )
        }
    }

    /**
     * The companion acts as the factory that fragmentViewModel uses to construct this view model.
     */
    companion object : KoinViewModelFactory<CommunityShareViewModel, CommunityShareState>() {

        override fun create(
            callbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: CommunityShareState
        ): CommunityShareViewModel {
            return CommunityShareViewModel(
                state,
                callbacks.getKoin().get<Application>(Application::class, null, null)
            )
        }
    }
}
