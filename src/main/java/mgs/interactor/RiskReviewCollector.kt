/*
 * Collects a text risk-review result and tells the caller whether the text passed. Only a
 * successful review with checkPass set counts as a pass, and only then is the message recorded on
 * the interactor for its channel.
 */
package mgs.interactor

import app.data.base.Resource
import com.talrotix.gpark.data.model.im.ReviewTextRiskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RiskReviewCollector(
    private val callback: ((Boolean) -> Unit)?,
    private val owner: MgsInteractor2,
    private val text: String,
    private val channelId: String
) : FlowCollector<Resource<ReviewTextRiskResult>> {

    override suspend fun emit(value: Resource<ReviewTextRiskResult>) {
        handleRiskResult(value)
    }

    /**
     * Runs on Dispatchers.IO, so the callback is invoked off the main thread.
     */
    private suspend fun handleRiskResult(data: Resource<ReviewTextRiskResult>): Unit = withContext(Dispatchers.IO) {
        val riskData = data.takeIf(Resource<ReviewTextRiskResult>::isSuccess)
            ?.data?.takeIf(ReviewTextRiskResult::checkPass)

        if (riskData != null) {
            callback?.invoke(true)
            owner.recordMessage(text, channelId)
        } else {
            callback?.invoke(false)
        }
    }
}
