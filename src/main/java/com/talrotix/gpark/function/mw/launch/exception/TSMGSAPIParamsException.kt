/*
 * MGS API failure tagged mgs_api_failed; toastMsg starts null and is set after construction.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSMGSAPIParamsException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_MGS_API_FAILED){
    var toastMsg: String? = null;

}
