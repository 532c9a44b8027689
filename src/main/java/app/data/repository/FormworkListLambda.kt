/*
 * Fetches one page of hot formwork lists and wraps the reply in a Resource, handling success,
 * error code and exception the same way as the other request lambdas. Before the single emit,
 * every returned formwork is stamped with a tag and given its own game list. That step runs only
 * when ResourceUtils.getData yields a non-empty list, and it changes those formworks in place
 * inside the emitted Resource.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import base.ApiErrorMessage
import app.data.base.Resource
import app.data.base.Resource.ResourceFailure
import app.data.base.Resource.ResourceSuccess
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.editor.FormworkList
import kotlinx.coroutines.flow.flow
import app.logging.Logger2
import org.koin.core.context.GlobalContext

class FormworkListLambda(
    private val page: Int,
    private val formworkCode: String?,
    private val repository: EditorRepository
) {
    fun getFormworkList() = flow {
        val paramMap = buildMap<String, String> {
            // Both paging keys are sent together or not at all. For example, page 3 with code "a"
            // sends both, while page 1, a null code, or page 3 with "  " sends an empty map.
            if (page > 1 && formworkCode != null && !formworkCode.isBlank()) {
                put("page", page.toString())
                put("formworkCode", formworkCode)
            }
        }

        val resource: Resource<FormworkList> =
            try {
                val startTime = SystemClock.elapsedRealtime()
                val result = repository.api.getHotFormworkList(paramMap)
                val cost = SystemClock.elapsedRealtime() - startTime
                val msg = result.message
                if (result.code == 200) {
                    if (result.data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        ResourceFailure(result.code, msg, earseTime = cost)
                    } else {
                        ResourceSuccess(
                            result.data,
                            earseTime = cost,
                            message = msg
                        )
                    }
                } else {
                    Logger2.tag("--okhttp--").d(msg)
                    ResourceFailure(result.code, msg, data = result.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").exception(e)
                ResourceFailure(
                    0,
                    ApiErrorMessage.getErrorMessage(GlobalContext.get().get<Context>(), e),
                    e
                )
            }
        val formworkList = ResourceUtils.getData(resource)?.list
        if (!formworkList.isNullOrEmpty()) {
            // Tags carry the load time so entries of different loads stay distinct
            val tagTimeMillis = System.currentTimeMillis()
            for (formwork in formworkList) {
                // For example, a load time of 5000 and code "x" give the tag "5000_x". The same
                // formwork from a later load gets a different tag.
                formwork.tag = "${tagTimeMillis}_${formwork.formworkCode}"
                val gameList = formwork.gameList
                if (!gameList.isNullOrEmpty()) {
                    // The formwork gets a new list with the same elements, so it stops sharing the
                    // list instance held by the parsed reply. Null or empty lists are left as they
                    // are.
                    formwork.gameList = gameList.toList()
                }
            }
        }

        emit(resource)

    }
}
