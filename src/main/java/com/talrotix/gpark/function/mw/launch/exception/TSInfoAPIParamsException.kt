/*
 * Info API failure tagged info_api_failed; toastMsg stays null until a caller sets it.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSInfoAPIParamsException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_INFO_API_FAILED) {
    var toastMsg: String? = null;
}
