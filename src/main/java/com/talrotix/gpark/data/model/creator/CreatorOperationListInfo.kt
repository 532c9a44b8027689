/*
 * Wraps a fly-wheel or banner section's operation configs as a two-span list item whose view type
 * is its row type.
 */
package com.talrotix.gpark.data.model.creator

import com.talrotix.gpark.data.model.UniJumpConfig

/**
 * 运营位列表信息
 * @property operationList 运营配置列表
 */
data class CreatorOperationListInfo(
    val rvType: Int,
    val operationList: List<UniJumpConfig>,
) : ICreatorItem {
    override val title: String? = null
    override val viewType: Int = rvType
    override val spanCount: Int = 2

    /**
     * Any row type other than fly wheel or banner gets category 0.
     */
    override val categoryId: Int
        get() = when (rvType) {
            CreatorMultiType.TYPE_OPERATION_FLY_WHEEL -> 7801
            CreatorMultiType.TYPE_OPERATION_BANNER -> 7802
            else -> 0
        }
}
