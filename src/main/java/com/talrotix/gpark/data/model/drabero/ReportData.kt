/*
 * Pairs an integer report type with a comment id and an optional reply id.
 */
package com.talrotix.gpark.data.model.drabero

data class ReportData(val type: Int, val commentId: String, val replyId: String?)
