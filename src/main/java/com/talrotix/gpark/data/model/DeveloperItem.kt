/*
 * Base class for developer items; itemType returns devItemType's ordinal on each read.
 */
package com.talrotix.gpark.data.model

sealed class DeveloperItem(open val devItemType: DevItemType){
    val itemType :Int
        get() = devItemType.ordinal
}
