/*
 * Receives share results from a flow and passes each one's data, which may be null, plus the
 * stored shareId to onResult on the main dispatcher.
 */
package mgs.interactor

import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ShareInfoCollector(
    private val onResult: (MgsGameShareResult?, String?) -> Unit,
    private val shareId: String,
) : FlowCollector<DataResult<MgsGameShareResult?>> {
    override suspend fun emit(value: DataResult<MgsGameShareResult?>) {
        // Each emission suspends until the callback has run.
        withContext(Dispatchers.Main) {
            onResult.invoke(value.data, shareId)
        }
    }
}
