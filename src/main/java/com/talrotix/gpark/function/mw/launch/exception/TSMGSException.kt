/*
 * MGS launch failure tagged mgs_failed; message defaults to an empty string.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSMGSException(
    override val message: String = "",
) : BaseTSLaunchException(
    ERROR_TYPE_MGS_FAILED
)
