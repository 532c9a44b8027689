/*
 * Failure result that keeps only a reason string and always passes false as isSuccess.
 */
package com.talrotix.gpark.data.model.appsflyer

data class AppsFlyerAppOpenAttributionFailureData(
    val reason: String,
) : AppsFlyerAppOpenAttribution(false)
