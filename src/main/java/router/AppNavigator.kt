package router

import aibot.ugc.createresult.AIBotUGCCreateResultFragmentArgs
import aibot.ugc.generate.AIBotUGCGenerateFragmentArgs
import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.aibot.ugc.AIBotUGCCreateFragment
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

    /**
     * The AI bot create flow's next step for [data] (JSON): the create page's request goes to the
     * generated images, the chosen image (from the result page) to the character page.
     */
    fun navigate(fragment: Fragment, data: String) {
        if (fragment is AIBotUGCCreateFragment) {
            NavigationHelper.navigate(fragment, R.id.aiBotUgcCreateResult, AIBotUGCCreateResultFragmentArgs(data).toBundle())
        } else {
            NavigationHelper.navigate(fragment, R.id.aiBotUgcGenerate, AIBotUGCGenerateFragmentArgs(data).toBundle())
        }
    }
}
