package home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ViewBindingItem
import app.resources.R
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.editor.GroupedData
import com.talrotix.gpark.databinding.HeaderAiBotListTitleBinding
import ui.aibot2.AibotLabelAdapter

/**
 * The AI bot group's title row: its title, the label chips (a tap filters by the label), the arrow
 * that opens the label picker and the gender filter button (selected while a gender is chosen).
 */
data class BotLabelTitleItem(
    val position: Int,
    val item: GroupedData<*>,
    val labels: List<BotLabelInfo>,
    val ugcCreate: Boolean,
    val gender: Int?,
    val moreListener: () -> Unit,
    val labelListener: (Int, BotLabelInfo) -> Unit,
    val filterListener: (View) -> Unit
) : ViewBindingItem<HeaderAiBotListTitleBinding>(R.layout.header_ai_bot_list_title) {

    override fun onBind(binding: HeaderAiBotListTitleBinding) {
        binding.titleText.text = item.title
        val adapter = AibotLabelAdapter(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setList(labels)
        adapter.setOnItemClickListener { _, _, index -> labelListener(index, labels[index]) }
        binding.arrowView.setOnClickListener { moreListener() }
        binding.iconView.isSelected = gender != null && gender != 0
        binding.iconView.setOnClickListener { filterListener(it) }
    }
}
