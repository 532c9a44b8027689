/*
 * Each method increments one counter on the HttpReqResult instance held in the manager's map, then
 * rewrites the whole map to storage.
 */
package monitor

/**
 * @description: 网络请求计数
 */
class HttpReqResultRecorder(val manager:HttpReqResultRecordManager,
                            private val record:HttpReqResult) {

    fun addReqCount(){
        record.reqCount++
        manager.save()
    }
    fun addHttpErrorCount(){
        record.httpErrorCount++
        manager.save()
    }
    fun addBizErrorCount(){
        record.bizErrorCount++
        manager.save()
    }

    fun addClientErrorCount(){
        record.clientErrorCount++
        manager.save()
    }
}
