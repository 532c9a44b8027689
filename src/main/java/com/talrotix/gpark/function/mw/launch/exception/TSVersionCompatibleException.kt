/*
 * Version compatibility failure tagged version_compatible; showDialogText starts empty, and the
 * companion holds API error code 1015.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSVersionCompatibleException(
    override val message: String = "",
) : BaseTSLaunchException(
    ERROR_TYPE_VERSION_COMPATIBLE_FAILED
) {
    companion object{
        const val API_ERROR_CODE = 1015;
    }
    var showDialogText: String = "";
}
