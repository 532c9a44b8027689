/*
 * Pairs optional data text with a URL that must be present.
 */
package com.talrotix.gpark.data.model.event

data class RoleScreenShotEvent(val data: String?, val url: String)
