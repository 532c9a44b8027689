/*
 * One page of House entries, with the current and total page numbers.
 */
package com.talrotix.gpark.data.model.room

data class CottageRoomList(
    val currentPage: Int,
    val houses: ArrayList<House>,
    val totalPage: Int
)
