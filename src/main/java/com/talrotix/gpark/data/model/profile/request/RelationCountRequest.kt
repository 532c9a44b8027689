/*
 * Holds a uuid and relation type string as a request payload.
 */
package com.talrotix.gpark.data.model.profile.request

data class RelationCountRequest(
    val uuid: String,
    val relationType: String,
)
