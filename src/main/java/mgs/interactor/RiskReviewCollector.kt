package mgs.interactor

import app.data.base.Resource as Resource2
import com.talrotix.gpark.data.model.im.ReviewTextRiskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RiskReviewCollector(
    private val callback: ((Boolean) -> Unit)?,
    private val owner: MgsInteractor2,
    private val text: String,
    private val channelId: String
) : FlowCollector<Resource2<ReviewTextRiskResult>> {

    override suspend fun emit(value: Resource2<ReviewTextRiskResult>) {
        handleRiskResult(value)
    }

    private suspend fun handleRiskResult(data: Resource2<ReviewTextRiskResult>): Unit = withContext(Dispatchers.IO) {
        // Passes only when the resource succeeded and its data passed the check; a failed request
        // counts as a rejection.
        val riskData = data.takeIf(Resource2<ReviewTextRiskResult>::isSuccess)
            ?.data?.takeIf(ReviewTextRiskResult::checkPass)

        if (riskData != null) {
            // Runs on the IO dispatcher, before the message is recorded, and the message is
            // recorded only on a pass.
            callback?.invoke(true)
            owner.recordMessage(text, channelId)
        } else {
            callback?.invoke(false)
        }
    }
}
