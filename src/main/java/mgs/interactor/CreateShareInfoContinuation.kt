/*
 * Builds a share request from six strings and, when run is called, feeds every emitted result into
 * a ShareInfoCollector that calls onResult.
 */
package mgs.interactor

import com.meta.biz.mgs.data.model.MgsGameShareResult
import app.mgs.impl.MgsServiceImpl

class CreateShareInfoContinuation(
    private val shareTitle: String,
    private val shareContent: String,
    private val shareUrl: String,
    private val shareImage: String,
    private val shareChannel: String,
    private val shareExtra: String,
    private val onResult: (MgsGameShareResult?, String?) -> Unit,
) {
    suspend fun run() {
        // The callback's second argument is shareContent.
        MgsServiceImpl.getShareData(
            shareTitle, shareContent, shareUrl, shareImage, shareChannel, shareExtra
        ).collect(ShareInfoCollector(onResult, shareContent))
    }
}
