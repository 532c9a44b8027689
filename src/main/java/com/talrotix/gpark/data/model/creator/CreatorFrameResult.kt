package com.talrotix.gpark.data.model.creator

import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel

/**
 * 优质创作者返回结构
 * @param followUserList 已关注的创作者
 * @param followGames 已关注的游戏
 */
data class CreatorFrameResult(
    val followUserList: List<KolCreatorInfo>?,
    val followGames: List<CreatorUgcGame>?,
    val starUserInfo: StartCreatorWrapper?,
    val starCreatorTypeList: List<KolCreatorLabel>?,
) {
    /**
     * 特色创作者列表及其配置项
     */
    data class StartCreatorWrapper(
        val userInfoList: List<KolCreatorInfo>?,
        val configItem: KolCreatorLabel?,
    )
}
