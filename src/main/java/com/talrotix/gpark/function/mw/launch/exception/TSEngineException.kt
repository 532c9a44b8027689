/*
 * Engine launch failure tagged engine_failed; message defaults to an empty string.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSEngineException(
    override val message: String = "",
) : BaseTSLaunchException(
    ERROR_TYPE_ENGINE_FAILED
)
