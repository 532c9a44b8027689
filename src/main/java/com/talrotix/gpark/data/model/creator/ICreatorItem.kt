/*
 * Common shape of a creator list section: view type, span count, optional title and category id.
 */
package com.talrotix.gpark.data.model.creator

interface ICreatorItem {
    val viewType: Int
    val spanCount: Int
    val title: String?
    val categoryId: Int
}
