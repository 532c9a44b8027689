/*
 * Failed conversion result carrying a reason string; isSuccess is always false.
 */
package com.talrotix.gpark.data.model.se

/**
 * [SolarEngineConversionData]失败回调
 */
data class SolarEngineConversionFailureData(
    val reason: String,
) : SolarEngineConversionData {

    override val isSuccess: Boolean get() = false

}
