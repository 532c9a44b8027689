/*
 * Common type for conversion results; isSuccess tells success apart from failure.
 */
package com.talrotix.gpark.data.model.se

/**
 * 使用[SolarEngineConversionSuccessData]和[SolarEngineConversionFailureData]
 * 来区分成功还是失败
 */

interface SolarEngineConversionData {

    val isSuccess: Boolean

}
