/*
 * Holds a list of UgcGame entries with a separate total count.
 */
package com.meta.biz.mgs.data.model

import java.util.ArrayList

data class UGCGameInfo(
    val dataList:ArrayList<UgcGame>,
    val  total:Int
)
