/*
 * Carries one load result for choice cards: status, raw card list, an adapter-refresh flag, group
 * and an optional message. All fields are mutable vars.
 */
package com.talrotix.gpark.data.model.choice

import com.talrotix.gpark.data.model.LoadStatus

/**
 *
 * @param loadStatus 加载状态
 * @param originalDataList 游戏分类原始数据信息(接口原始数据)
 * @param isUpdateAdapter 数据是否需要更新到adapter上
 *
 */
class ChoiceResultEvent(
    var loadStatus: LoadStatus,
    var originalDataList: List<ChoiceCardInfo>? = null,
    var isUpdateAdapter: Boolean = false,
    var group: Int = 0,
    var message:String? = null
) {

    fun toDetailedString(): String {
        // Counts games across all cards, with a null gameList counted as 0; gameList sizes 3, null
        // and 2 give 5.
        val dataListSize = originalDataList?.sumOf { it.gameList?.size ?: 0 } ?: 0

        var deitailed = ""
        // Appends one indented line per card; a null or empty list leaves this empty.
        originalDataList?.forEach { originalData ->
            val cardId = originalData.cardId
            val cardType = originalData.cardType
            val contentType = originalData.contentType
            val gameSize = originalData.gameList?.size
            val cardName = originalData.cardName
            deitailed = "$deitailed\n" +
                    "   cardId:$cardId, cardType:$cardType, contentType:$contentType, gameSize:$gameSize, cardName:$cardName"
        }

        return "ChoiceResultEvent[ " +
                "loadType=$loadStatus, isUpdateAdapter=$isUpdateAdapter, originalDataList=${originalDataList?.size}, message=$message, dataListSize=$dataListSize, $deitailed \n]"
    }
    /**
     * A shorter form that leaves out group, the game total and per-card detail.
     */
    override fun toString(): String {
        return "ChoiceResultEvent[ " +
                "loadType=$loadStatus, originalDataList=${originalDataList?.size}, isUpdateAdapter=$isUpdateAdapter, message=$message ]"
    }

}
