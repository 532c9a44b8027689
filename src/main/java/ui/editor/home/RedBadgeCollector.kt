/*
 * Shows the second divider and the action layout only when the badge data reports new dress
 * resources; null data or a null dressResource hides both views.
 */
package ui.editor.home

import app.lifecycle2.ViewExtensions
import com.talrotix.gpark.data.model.user.RedBadgeData
import com.talrotix.gpark.databinding.IncludeRoleBtnsBinding
import kotlinx.coroutines.flow.FlowCollector

class RedBadgeCollector(
    private val binding: IncludeRoleBtnsBinding
) : FlowCollector<RedBadgeData?> {
    override suspend fun emit(value: RedBadgeData?) {
        ViewExtensions.setVisible(binding.secondDividerView, value?.dressResource?.hasNew ?: false)
        ViewExtensions.setVisible(binding.actionLayout, value?.dressResource?.hasNew ?: false)
    }
}
