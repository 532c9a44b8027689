/*
 * Requests the list for a single orderId and requires response code 200. It rejects null data,
 * then emits exactly one UgcGameInfo to the collector.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.FlowCollector

class MyCreationUgcListFlow(
    private val orderId: String,
    private val repository: EditorRepository,
) {

    suspend operator fun invoke(collector: FlowCollector<in UgcGameInfo>) {
        val data = hashMapOf<String, String>()
        data["orderId"] = orderId

        val request = UgcListRequestLambda(repository, data)
        val wrapper = ApiCallWrapper(request, 200)
        val notNull = NotNullApiCall()
        // The wrapper runs first, and its nullable result feeds the null check.
        val mapApiResult = MapApiResult(notNull::invoke, wrapper::invoke)

        collector.emit(mapApiResult.invoke())
    }
}
