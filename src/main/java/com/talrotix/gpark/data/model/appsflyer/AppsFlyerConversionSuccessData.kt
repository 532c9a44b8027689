/*
 * Conversion success wrapping a string-keyed map with nullable values; always passes true as
 * isSuccess.
 */
package com.talrotix.gpark.data.model.appsflyer

data class AppsFlyerConversionSuccessData(
    val data: Map<String, Any?>
) : AppsFlyerConversionData(true)
