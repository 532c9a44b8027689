/*
 * Defines command type codes and answers whether a given code is supported.
 */
package com.talrotix.gpark.data.model.sdk

object SdkCommandType {
    const val TYPE_AUTHORIZE = 1

    private val SUPPORT_FEATURES = listOf(
        TYPE_AUTHORIZE
    )

    fun supportFeature(type:Int):Boolean{
        return SUPPORT_FEATURES.contains(type)
    }

}
