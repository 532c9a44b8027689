/*
 * Runtime-retained field annotation, kept through shrinking, that describes a toggle's name,
 * description, default value and optional choices.
 */
package com.talrotix.gpark.function.pandora

import androidx.annotation.Keep

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class DevPandoraToggle(
    val name: String,
    val desc: String,
    val defValue: String,
    val selectArray: Array<String> = []
)
