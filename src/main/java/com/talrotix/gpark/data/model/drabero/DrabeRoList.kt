/*
 * Holds one page of DrabeRoData items, an end flag and the total count.
 */
package com.talrotix.gpark.data.model.drabero

data class DrabeRoList(

    val dataList: ArrayList<DrabeRoData>?,
    val end: Boolean,
    val total: Long,
)
