/*
 * Holds a list of type strings to send in a badge request.
 */
package com.talrotix.gpark.data.model.user

data class RedBadgeRequest(
    val types: List<String>
)
