package router

import androidx.fragment.app.Fragment
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.data.model.aibot.BotLabelInfo

object AppNavigator {

    fun openAiBotDetail(fragment: Fragment, targetId: String, id: String, source: String) {
        BotRouter.openBotDetail(fragment, targetId, id, source)
    }

    fun openTagSelector(
        fragment: Fragment,
        selectedTagIds: List<Int>?,
        isBlack: Boolean,
        maxCount: Int,
        onResult: (List<BotLabelInfo>?) -> Unit
    ) {
        BotRouter.showTagPicker(fragment, selectedTagIds, isBlack, maxCount, onResult)
    }

    fun openIMConversation(fragment: Fragment, uid: String, enterType: String? = null) {
        ChatSettingNavigator.openIMConversation(fragment, uid, reportKey = enterType)
    }
}
