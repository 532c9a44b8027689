/*
 * Shows a single labelled UGC game card inside the creator list, with cover, avatar, names, a
 * formatted view count and up to two tag chips. convert binds everything from the row's game. Each
 * time the card comes on screen, onViewAttachedToWindow looks the row up again by adapter position
 * to rebuild the tags and send a show event. onViewDetachedFromWindow empties the tag layout, so
 * chips are present only while the card is attached.
 */
package app.creator.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.lifecycle2.bindingDp
import app.lifecycle2.setWidth
import com.chad.library.adapter.base.provider.BaseItemProvider as ItemProvider
import app.util2.NumberFormatter
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.creator.CreatorMultiInfo
import com.talrotix.gpark.data.model.creator.LabelCreatorUgcGame
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import com.talrotix.gpark.databinding.ProviderKolLabelUgcGameBinding
import com.talrotix.gpark.ui.view.FlowLayout
import com.talrotix.gpark.ui.view.MetaTextView
import kotlin.collections.take

class KolLabelUgcGameProvider(
    val requestManager: RequestManager
) : ItemProvider<CreatorMultiInfo>() {
    val viewType: Int = 80

    override val itemViewType: Int get() = viewType

    override val layoutId: Int get() = R.layout.provider_kol_label_ugc_game

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        getAdapter()?.let { adapter ->
            val realPosition = holder.layoutPosition - adapter.headerLayoutCount
            // The holder position counts header views, so the header count is subtracted first.
            // Positions outside the data list end the block without rebinding or tracking.
            if (realPosition < 0 || realPosition >= adapter.data.size) return@let
            (adapter.getItemOrNull(realPosition) as CreatorMultiInfo?)
                ?.toUgcGameInfo()
                ?.game
                ?.let { item ->
                    ProviderKolLabelUgcGameBinding.bind(holder.itemView).bindLabels(item.gameTagList)
                    // This fires on every attach, so a card that is scrolled out and back in is
                    // reported again.
                    EventTracker.track(
                        AnalyticsEvents.C_KOL_LABEL_GAME_SHOW,
                        "gameid" to item.id,
                        "show_categoryid" to 7807,
                        "packagename" to item.packageName
                    )
                }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.getViewOrNull<FlowLayout>(R.id.tagLayout)?.removeAllViews()
        super.onViewDetachedFromWindow(holder)
    }

    override fun convert(holder: BaseViewHolder, item: CreatorMultiInfo) {
        val binding = ProviderKolLabelUgcGameBinding.bind(holder.itemView)
        // Rows that carry no game are left without binding.
        val game = item.toUgcGameInfo()?.game ?: return
        binding.applyColumnMargins(game)
        requestManager
            .load(game.banner)
            .placeholder(R.drawable.placeholder_banner
            ).into(binding.coverImage)
        requestManager.load(game.userIcon).placeholder(R.drawable.placeholder_avatar).into(binding.avatarImage)
        binding.subtitleText.text = game.ugcGameName
        binding.nameText.text = game.userName
        binding.titleText.text = NumberFormatter.formatCount(game.pvCount)
        binding.bindLabels(game.gameTagList)
    }

    /**
     * Inflates with no parent, and sets the text only when the inflated root is a MetaTextView.
     */
    fun ProviderKolLabelUgcGameBinding.createLabelView(label: String): View {
        return LayoutInflater.from(root.context)
            .inflate(R.layout.item_cgc_detail_label, null)
            .also { (it as? MetaTextView)?.text = label }
    }

    fun ProviderKolLabelUgcGameBinding.bindLabels(labels: List<UgcPublishLabel>?) {
        tagLayout.removeAllViews()
        // Visibility follows the raw list. Entries with a null name are dropped before at most two
        // chips are added.
        tagLayout.isVisible = !labels.isNullOrEmpty()
        labels?.mapNotNull { it.name }
            ?.take(2)
            ?.forEach { label ->
                tagLayout.addView(createLabelView(label))
            }
    }

    fun ProviderKolLabelUgcGameBinding.applyColumnMargins(game: LabelCreatorUgcGame) {
        val start16 = bindingDp(16)
        val start6 = bindingDp(6)
        // Column type 1 gets a 16 dp start gap and a 6 dp end gap. Any other value swaps them,
        // giving a 6 dp start and a 16 dp end.
        spaceTop.setWidth(if (game.localColumnType == 1) start16 else start6)
        rightSpace.setWidth(if (game.localColumnType == 1) start6 else start16)
    }
}
