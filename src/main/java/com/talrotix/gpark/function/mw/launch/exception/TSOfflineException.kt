/*
 * Offline launch failure tagged offline_failed; toastMsg starts null and is assigned later.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSOfflineException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_OFFLINE_FAILED) {
    var toastMsg: String? = null;

}
