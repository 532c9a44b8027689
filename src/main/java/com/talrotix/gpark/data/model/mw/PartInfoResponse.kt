/*
 * Part list result; the list is filled only when code is 200.
 */
package com.talrotix.gpark.data.model.mw

data class PartInfoResponse(
    val code: Int,
    val message: String,
    val partInfoList: List<PartInfo>?
) {
    fun isSuccess(): Boolean {
        return code == 200
    }
}
