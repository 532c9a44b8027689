package com.talrotix.gpark.data.model.choice

/**
 * Holds one page of choice cards with group, total and end flag.
 */
class ChoiceCardListApiResult {
    var group: Int = 0
    var dataList: List<ChoiceCardInfo>? = null
    var total = 0
    var end = false
}
