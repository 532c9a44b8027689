/*
 * Adds the editor home's list models to an Epoxy ModelCollector and fills a row of bot labels.
 * Each add function wraps one data item in its model, gives it an id made of a fixed prefix and
 * the position, and some also force a span size. Two items of the same kind with the same position
 * get the same id, so callers need distinct positions within each kind. populateBotLabels rebuilds
 * a LinearLayout from scratch on every call and shows or hides it based on the list it is given.
 */
package editor.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.lifecycle2.gone
import app.lifecycle2.visible
import app.resources.R
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.plot.PlotTemplate

/**
 * The constructor takes type after the margins, not first as in this parameter list.
 */
fun ModelCollector.editorHomeAiBotItem(
    type: Int,
    position: Int,
    item: BotInfo,
    marginStart: Int,
    marginEnd: Int,
    marginBottom: Int,
    spanSize: Int,
    clickListener: (Int, BotInfo) -> Unit
) {
    add(
        EditorHomeDataListItemAiBot(position, item, marginStart, marginEnd, marginBottom, type, clickListener)
            .id("editorHomeAiBotItem-$position")
            .spanSizeOverride { _, _, _ -> spanSize }
    )
}

fun ModelCollector.editorHomeFlyWheelItem(
    position: Int,
    item: UniJumpConfig,
    clickListener: (Int, UniJumpConfig) -> Unit
) {
    add(EditorHomeDataListItemFlyWheel(position, item, clickListener).id("editorHomeFlyWheelItem-$position"))
}

fun ModelCollector.editorHomeMomentItem(
    position: Int,
    item: PlotTemplate,
    clickListener: (Int, PlotTemplate) -> Unit
) {
    add(EditorHomeDataListItemMoment(position, item, clickListener).id("editorHomeMomentItem-$position"))
}

fun ModelCollector.editorHomePopularItem(
    position: Int,
    item: GameSuggestionInfo,
    marginStart: Int,
    marginEnd: Int,
    marginBottom: Int,
    spanSize: Int,
    clickListener: (Int, GameSuggestionInfo) -> Unit
) {
    add(
        EditorHomeDataListItemPopular(position, item, marginStart, marginEnd, marginBottom, clickListener)
            .id("editorHomePopularItem-$position")
            .spanSizeOverride { _, _, _ -> spanSize }
    )
}

fun ModelCollector.editorHomeUgcItem(
    position: Int,
    item: ChoiceGameInfo,
    marginStart: Int,
    marginEnd: Int,
    marginBottom: Int,
    spanSize: Int,
    clickListener: (Int, ChoiceGameInfo) -> Unit
) {
    add(
        EditorHomeDataListItemUGC(position, item, marginStart, marginEnd, marginBottom, clickListener)
            .id("editorHomeUgcItem-$position")
            .spanSizeOverride { _, _, _ -> spanSize }
    )
}

private fun createBotLabelView(tag: String?, icon: String?, selected: Boolean, context: Context): View {
    // With a null root, the layout params on the inflated root are not applied, so addView gives
    // the view the LinearLayout's default params.
    val v = LayoutInflater.from(context).inflate(R.layout.header_ugc_bot_label, null)
    // The safe call leaves the view without text if the layout has no label view.
    v.findViewById<TextView>(R.id.label)?.text = tag
    return v
}

fun populateBotLabels(labels: List<BotLabelInfo?>?, layout: LinearLayout) {
    // The layout is cleared first so that repeated calls on the same layout don't stack old
    // labels.
    layout.removeAllViews()
    if (labels == null) {
        layout.gone()
        return
    }
    // Visibility depends on the list size, counting entries that are skipped below. For example, a
    // list of two nulls leaves the row visible but with no children.
    layout.visible(labels.isNotEmpty())
    labels.forEach {
        // Entries that are null or have a null tagName add no view.
        if (it?.tagName == null) return@forEach
        layout.addView(
            createBotLabelView(it.tagName, it.icon, it.selected ?: false, layout.context)
        )
    }
}
