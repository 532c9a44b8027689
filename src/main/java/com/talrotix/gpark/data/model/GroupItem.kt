/*
 * A named entry that is always tagged DevItemType.Group in a developer item list.
 */
package com.talrotix.gpark.data.model

data class GroupItem(val name:String): DeveloperItem(devItemType = DevItemType.Group)
