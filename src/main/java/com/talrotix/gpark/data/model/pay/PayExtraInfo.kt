/*
 * Optional payment extra info carrying a nullable list of product ids.
 */
package com.talrotix.gpark.data.model.pay

import java.util.ArrayList

data class PayExtraInfo(
    val productIdList: ArrayList<String>? = null
)
