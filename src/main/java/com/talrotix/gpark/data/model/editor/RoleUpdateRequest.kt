/*
 * Holds an optional list of type strings, null by default.
 */
package com.talrotix.gpark.data.model.editor

data class RoleUpdateRequest(
    val types: ArrayList<String>? = null
)
