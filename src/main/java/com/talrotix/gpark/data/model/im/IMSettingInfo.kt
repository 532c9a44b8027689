/*
 * Holds a time and a toast count; equality is by reference.
 */
package com.talrotix.gpark.data.model.im

class IMSettingInfo(
    val time: Long,
    val toastCount: Int
)
