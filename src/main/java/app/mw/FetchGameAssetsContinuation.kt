/*
 * Downloads the JSON at response.url and builds one MWGameAsset from each object-valued entry of
 * its top-level "res" object. It then emits the resulting list to the receiving collector exactly
 * once.
 */
package app.mw

import app.logging.Logger2 as Logger3
import com.talrotix.gpark.function.mw.bean.MWGameAsset
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import org.json.JSONObject

internal suspend fun FlowCollector<List<MWGameAsset>>.fetchGameAssets(response :MWGameResourceResponse) {
    val list = mutableListOf<MWGameAsset>()
    // Any failure is logged and swallowed, such as a network error or a body that is not JSON,
    // which JSONObject rejects. A non-success status or a missing "res" leaves the list empty, and
    // emit still runs.
    runCatching {
        val request = Request.Builder().url(response.url).get().build()
        // execute blocks the calling coroutine's thread; use closes the response after reading.
        httpClient.newCall(request).execute().use { resp ->
        if (resp.isSuccessful){
            val bodyStr = resp.body?.byteStream()?.bufferedReader()?.readText() ?: ""
            val res = JSONObject(bodyStr).optJSONObject("res")
            res?.keys()?.forEach {
                res.optJSONObject(it)?.let { res ->
                    list.add(MWGameAsset.parse(res))
                }
            }
        }
        }
    }.exceptionOrNull()?.let {
        Logger3.e(it.toString())
    }
    emit(list)
}
