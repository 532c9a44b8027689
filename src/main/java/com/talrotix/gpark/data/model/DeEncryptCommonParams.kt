/*
 * Each call returns a fresh two-entry map, so one caller's edits never reach another caller's map.
 */
package com.talrotix.gpark.data.model

import java.util.HashMap

object DeEncryptCommonParams {
    fun getEncryptParams(): HashMap<String, String> {
        val commonParams = HashMap<String, String>()
        commonParams["Ed-Version"] = "AD"
        commonParams["Content-Type"] = "text/plain"
        return commonParams
    }
}
