/*
 * Engine version mismatch failure tagged engine_not_match; its companion holds API error code
 * 1003.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSEngineVersionNotMatchException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_ENGINE_NOT_MATCH){

    companion object {
        const val API_ERROR_CODE = 1003;
    }
}
