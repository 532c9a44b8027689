/*
 * Pairs a payload of any type with an integer trigger source.
 */
package com.talrotix.gpark.data.model.videofeed

data class Trackable<T>(
    val triggerSource: Int,
    val data: T
)
