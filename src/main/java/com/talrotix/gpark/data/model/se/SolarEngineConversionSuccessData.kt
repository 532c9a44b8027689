/*
 * Successful conversion result carrying the returned data map; isSuccess is always true.
 */
package com.talrotix.gpark.data.model.se

/**
 * [SolarEngineConversionData]成功回调
 */
data class SolarEngineConversionSuccessData(
    val data: Map<String, Any?>,
) : SolarEngineConversionData {

    override val isSuccess: Boolean get() = true

}
