/*
 * System version failure tagged system_failed; showDialogText starts empty, never null.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSSysVersionException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_SYSTEM_FAILED) {
    var showDialogText: String = "";
}
