/*
 * Holds one home-page game item: id, name and icon are required, and the remaining fields except
 * type are nullable.
 */
package com.talrotix.gpark.data.model.entity

import com.talrotix.gpark.data.model.SnsInfo

data class HomePageEntity(
    val id: String,
    val name: String,
    val icon: String,
    val packageName: String?,
    val sns: SnsInfo?,
    val startupExtension: String?,
    val squareIcon: String?,
    val type: Int
)
