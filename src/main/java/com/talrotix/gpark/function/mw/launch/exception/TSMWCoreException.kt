/*
 * Core failure whose errorType is the given raw string, or mw_core_failed when that string is
 * empty.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSMWCoreException(
    private val rawErrorType: String,
    override val message: String = "",
) : BaseTSLaunchException(
    rawErrorType.ifEmpty { ERROR_TYPE_MW_CORE_FAILED }
)
