/*
 * Builds a SearchGameItem from a list item in the mmkv scope, then highlights the query inside its
 * display name.
 */
package app.data.repository

import app.util2.TextHighlighter
import com.talrotix.gpark.data.model.ListItem
import com.talrotix.gpark.data.model.SearchGameItem

/**
 * GameRepository 的搜索映射扩展，将列表项转换为 SearchGameItem 并完成高亮。
 */
internal fun GameRepository.searchItemToGameItem(item: ListItem, query: String): SearchGameItem {
    return with(mmkv) {
        item.toSearchGameItem().apply {
            // 只有非空才做高亮
            displayName = displayName?.takeIf { it.isNotEmpty() }?.let {
                TextHighlighter.highlight(it.toString(), query)
            }
        }
    }
}
