/*
 * Failure tagged not_foreground_failed; message defaults to an empty string.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSNotForegroundException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_NOT_FOREGROUND_FAILED)
