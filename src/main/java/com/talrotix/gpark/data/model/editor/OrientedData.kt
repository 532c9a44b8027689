/*
 * Pairs any data value with a flag for portrait orientation.
 */
package com.talrotix.gpark.data.model.editor

data class OrientedData<T> (
//    横屏还是竖屏
    val isPortrait:Boolean,
    val data:T
)
