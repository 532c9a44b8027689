/*
 * Carries an authorizing app's icon, name and description as plain strings.
 */
package com.talrotix.gpark.data.model.sdk

data class AuthAppInfo(val icon: String, val name: String, val description: String)
