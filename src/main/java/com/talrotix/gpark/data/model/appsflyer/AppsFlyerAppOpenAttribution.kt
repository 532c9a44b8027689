/*
 * Sealed base for app-open attribution results; each subclass fixes isSuccess in its constructor
 * call.
 */
package com.talrotix.gpark.data.model.appsflyer

sealed class AppsFlyerAppOpenAttribution(val isSuccess: Boolean)
