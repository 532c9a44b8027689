package briverix

import com.talrotix.gpark.ui.editor.create.EditorCreateV2Fragment
// import com.talrotix.gpark.ui.editorschoice.ChoiceHomeFragment  // joins when in the build: ChoiceHomeFragment (in no copy; only its binding exists)
// import com.talrotix.gpark.ui.gamedetail.GameDetailFragment  // joins when in the build: GameDetailFragment (in no copy)
import com.talrotix.gpark.ui.gamedetail.unify.PgcGameDetailFragment
import app.conversation.ConversationListFragment
import com.talrotix.gpark.ui.main.MainFragment
import com.talrotix.gpark.ui.post.detail.PostDetailFragment
import com.talrotix.gpark.ui.profile.MeProfileFragment
import app.postcard.CommunityFeedTabFragment
import com.talrotix.gpark.ui.editor.create.EditorCreateV2FormworkFragment
import app.editor.create.EditorCreateV2MineFragment
// import app.gamedetail.GameDetailHalfFragment  // joins when in the build: GameDetailHalfFragment (out: its binding lacks 37 views it reads)
import naming.nameOf
import app.page.PageConfig
import app.profilefeed.ProfileCommunityFeedFragment
import ui.profile.recent.ProfileTabRecentFragment
import app.post.recommend.TagCommunityFeedFragment

/**
 * 页面监控配置注册器
 *
 * 集中管理所有页面的监控配置，每个页面可以配置：
 * - needApi: 是否需要监控API
 * - pageName: 自定义页面名称
 */
object BriveRixRegistry {

    /**
     * 注册所有页面配置
     *
     * @param briveRix PageMonitor实例
     */
    fun registerPages(briveRix: BriveRix) {

        // ==================== App ====================
        FragmentMonitorHooks.registerPageWith(briveRix, MainFragment::class.nameOf(), ::configureMainPage)

        // ==================== Choice (精选) ====================
        // joins when in the build: ChoiceHomeFragment (in no copy; only its binding exists)
        // FragmentMonitorHooks.registerPageWith(briveRix, ChoiceHomeFragment::class.nameOf(), ::configureChoiceHomePage)

        // ==================== Community (社区) ====================
        FragmentMonitorHooks.registerPageWith(briveRix, CommunityFeedTabFragment::class.nameOf(), ::configureCommunityFeedPage)
        // These function references take PageConfig as a plain parameter. Kotlin accepts them
        // where PageConfig.() -> Unit is expected.
        FragmentMonitorHooks.registerPageWith(briveRix, TagCommunityFeedFragment::class.nameOf(), ::configureTagCommunityPage)

        // ==================== Game (游戏) ====================
        // joins when in the build: GameDetailFragment (in no copy)
        // FragmentMonitorHooks.registerPageWith(briveRix, GameDetailFragment::class.nameOf(), ::configureGameDetailPage)
        // Each class name may be registered only once. A second entry for the same Fragment makes
        // registerPage throw when reset() runs.
        // joins when in the build: GameDetailHalfFragment (out: its binding lacks 37 views it reads)
        // FragmentMonitorHooks.registerPageWith(briveRix, GameDetailHalfFragment::class.nameOf(), ::configureGameDetailHalfPage)
        FragmentMonitorHooks.registerPageWith(briveRix, PgcGameDetailFragment::class.nameOf(), ::configurePgcGameDetailPage)

        // ==================== Post (帖子) ====================
        FragmentMonitorHooks.registerPageWith(briveRix, PostDetailFragment::class.nameOf(), ::configurePostDetailPage)

        // ==================== Chat (聊天) ====================
        FragmentMonitorHooks.registerPageWith(briveRix, ConversationListFragment::class.nameOf(), ::configureConversationListPage)

        // ==================== UGC v2 ====================
        FragmentMonitorHooks.registerPageWith(briveRix, EditorCreateV2Fragment::class.nameOf(), ::configureEditorCreatePage)
        FragmentMonitorHooks.registerPageWith(briveRix, EditorCreateV2FormworkFragment::class.nameOf(), ::configureEditorFormworkPage)
        FragmentMonitorHooks.registerPageWith(briveRix, EditorCreateV2MineFragment::class.nameOf(), ::configureEditorMinePage)

        // ==================== Profile (用户中心) ====================
        FragmentMonitorHooks.registerPageWith(briveRix, MeProfileFragment::class.nameOf(), ::configureMeProfilePage)
        // The order of calls here becomes the iteration order of BriveRix's map.
        FragmentMonitorHooks.registerPageWith(briveRix, ProfileTabRecentFragment::class.nameOf(), ::configureProfileRecentPage)
        FragmentMonitorHooks.registerPageWith(briveRix, ProfileCommunityFeedFragment::class.nameOf(), ::configureProfileCommunityPage)
    }

    // ==================== 页面配置函数 ====================
    private fun configureMainPage(config: PageConfig) { config.pageName = "MainFragment" }
    /**
     * Only pages that set needApi = true ask for API monitoring. Main, CommunityFeedTab,
     * ConversationList and EditorCreateV2 leave it at PageConfig's default.
     */
    private fun configureChoiceHomePage(config: PageConfig) {
        config.needApi = true
        // pageName is the reported label, not the registration key. Renaming the class changes the
        // key but not this label.
        config.pageName = "ChoiceHomeFragment"
    }
    /**
     * The class is EditorCreateTemplateFragment, but reports carry the label
     * "EditorCreateV2FormworkFragment".
     */
    private fun configureEditorFormworkPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "EditorCreateV2FormworkFragment"
    }
    private fun configureEditorMinePage(config: PageConfig) {
        config.needApi = true
        config.pageName = "EditorCreateV2MineFragment"
    }
    private fun configureMeProfilePage(config: PageConfig) {
        config.needApi = true
        config.pageName = "MeProfileFragment"
    }
    private fun configureProfileRecentPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "ProfileTabRecentFragment"
    }
    private fun configureProfileCommunityPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "ProfileCommunityFeedFragment"
    }
    private fun configureCommunityFeedPage(config: PageConfig) { config.pageName = "CommunityFeedTabFragment" }
    private fun configureTagCommunityPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "TagCommunityFeedFragment"
    }
    private fun configureGameDetailPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "GameDetailFragment"
    }
    private fun configureGameDetailHalfPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "GameDetailHalfFragment"
    }
    private fun configurePgcGameDetailPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "PgcGameDetailFragment"
    }
    private fun configurePostDetailPage(config: PageConfig) {
        config.needApi = true
        config.pageName = "PostDetailFragment"
    }
    private fun configureConversationListPage(config: PageConfig) { config.pageName = "ConversationListFragment" }
    private fun configureEditorCreatePage(config: PageConfig) { config.pageName = "EditorCreateV2Fragment" }
}
