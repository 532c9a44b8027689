/*
 * Optional extra membership details, holding color and keyNum strings.
 */
package com.talrotix.gpark.data.model.member

data class MemberInfoExtra(
    val color: String,
    val keyNum: String
)
