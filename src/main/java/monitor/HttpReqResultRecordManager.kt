/*
 * Counts request outcomes per URL for a configured set of URL fragments and persists them in a
 * key-value store after every change. On construction it reports the counts that a previous run
 * saved. Recorders from getRecorder mutate the shared records map and call save.
 */
package monitor

import app.event2.InternalEventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import app.handler.AppUtils
import app.handler.LogHelper
import app.handler.KeyValueStore

/**
 * @description: 网络请求结果在这里手动累加
 */
class HttpReqResultRecordManager(private val keyValue: KeyValueStore,
                                 reqUrl: Set<String>, private val reporter: InternalEventSender,
                                 private val coroutineScope: CoroutineScope
) {
    companion object{
        const val KEY_HTTP_REQ_RESULT = "key_http_req_result"
    }

    /**
     * Keyed by the full request URL, not the matched fragment, so two URLs sharing one fragment
     * get separate counts.
     */
    private val records = mutableMapOf<String,HttpReqResult>()
    private val reqKeys = reqUrl
    init {
        if (LogHelper.isDebugEnabled){ LogHelper.logger.d(LogHelper.tag,"enable HttpReqResultRecordManager, record $reqKeys") }
        report()
    }

    /**
     * @description: 上报上次保存的请求结果
     */
    fun report() = coroutineScope.launch {
            // A missing or unreadable saved value is ignored silently; after reporting, the stored
            // value is replaced with the counts recorded since this start.
            try {
                val jsonString = keyValue.getString(KEY_HTTP_REQ_RESULT)
                val map = AppUtils.jsonConfig
                    .decodeFromString<Map<String,HttpReqResult>>(jsonString)
                map.forEach {
                    reporter.sendHttpRequestResult(it.key,it.value)

                }
                save()
            }catch (t:Throwable){

            }
        }

    fun getRecorder(url:String):HttpReqResultRecorder?{
        val key = reqKeys.firstOrNull { url.contains(it) } ?: return null
        if (LogHelper.isDebugEnabled){ LogHelper.logger.d(LogHelper.tag,"HttpReqResultRecordManager record $url") }
        var tempRecord = records[url]
        if (tempRecord == null){
            tempRecord = HttpReqResult()
            records[url] = tempRecord
        }
        // The recorder has already counted this request: the first call for a URL leaves reqCount
        // at 1, and the next call leaves it at 2.
        return HttpReqResultRecorder(this,tempRecord).apply {
            addReqCount()
        }
    }

    fun save() {
        val json = AppUtils.jsonConfig.encodeToString(records)
        keyValue.putString(KEY_HTTP_REQ_RESULT,json)
    }

}
