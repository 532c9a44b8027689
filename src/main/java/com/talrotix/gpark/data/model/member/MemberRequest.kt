/*
 * Lists membership type codes to query, plus an optional nullable game code.
 */
package com.talrotix.gpark.data.model.member

data class MemberRequest(val types: List<Int>, val gameCode: String? = null)
