/*
 * Third-party payment info; emailAddress is mutable and nullable, while purchaseType is fixed.
 */
package com.talrotix.gpark.data.model.pay

data class TripartiteInfo(
    val purchaseType: String,
    var emailAddress: String?
)
