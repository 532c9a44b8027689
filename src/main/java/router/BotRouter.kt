package router

import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper
import app.util2.GsonUtil
import com.airbnb.mvrx.asMavericksArgs
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.ui.aibot.AiBotConversationFragmentArgs
import com.talrotix.gpark.ui.aibot.detail.AiBotDetailFragmentArgs
import com.talrotix.gpark.ui.aibot.tag.AiBotTagDialog
import com.talrotix.gpark.ui.aibot.tag.AiBotTagDialogArgs

/**
 * AI bot pages: a bot's detail page, the chat with a bot, and the tag picker.
 */
object BotRouter {

    fun openBotDetail(fragment: Fragment, targetId: String, id: String, source: String?) {
        NavigationHelper.navigate(
            fragment,
            R.id.aiBotDetail,
            AiBotDetailFragmentArgs(targetId, id, source = source).asMavericksArgs()
        )
    }

    fun openBotChat(fragment: Fragment, targetId: String, id: String, source: String?) {
        NavigationHelper.navigate(
            fragment,
            R.id.aiBotConversation,
            AiBotConversationFragmentArgs(targetId, id, source, null).asMavericksArgs()
        )
    }

    /**
     * The picker posts the chosen tags as JSON on the activity's fragment manager under
     * AiBotTagDialog.KEY_REQUEST_TAG.
     */
    fun showTagPicker(
        fragment: Fragment,
        selectedTagIds: List<Int>?,
        isBlack: Boolean,
        maxCount: Int,
        onResult: (List<BotLabelInfo>?) -> Unit
    ) {
        val activity = fragment.activity ?: return
        activity.supportFragmentManager.setFragmentResultListener(
            AiBotTagDialog.KEY_REQUEST_TAG,
            fragment.viewLifecycleOwner
        ) { _, bundle ->
            val json = bundle.getString(AiBotTagDialog.KEY_REQUEST_TAG)
            val type = object : TypeToken<List<BotLabelInfo>>() {}.type
            onResult(json?.let { runCatching { GsonUtil.getGson().fromJson<List<BotLabelInfo>>(it, type) }.getOrNull() })
        }
        AiBotTagDialog().apply {
            arguments = AiBotTagDialogArgs(selectedTagIds, isBlack, maxCount).asMavericksArgs()
        }.show(fragment.childFragmentManager, "AiBotTagDialog")
    }
}
