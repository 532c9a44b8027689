/*
 * Routes to UGC screens in two ways: by navigating the caller fragment's NavController through
 * NavigationHelper with an args bundle, or by starting activities with explicit intents. Remote
 * toggles in openUgcBuild decide which creation screen opens, and three other entry points reuse
 * it with only the tab set. The comment screen opens only after an account-password dialog reports
 * back through its callback. The half-screen detail is shown with show() on the caller's child
 * fragment manager rather than through navigation.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.account.AccPwdV7Dialog
import app.editor.create.EditorCreateFragmentArgs
import app.editor.create.EditorCreateV2FragmentArgs
import app.lifecycle2.showToastResId
import app.resources.ResourceIds
import com.talrotix.gpark.R
import environment.EnvFlagProvider
import app.ugc.detail.UgcDetailHalfFragment
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.editor.backups.UgcBackupFragmentArgs
import com.talrotix.gpark.ui.editor.detail.UgcDetailHalfArgs
import com.talrotix.gpark.ui.gamedetail.unify.UgcGameDetailFragmentArgs
import com.talrotix.gpark.ui.editor.detail.comment.UgcCommentArgs
import com.talrotix.gpark.ui.editor.detail.commentlist.UgcCommentListArgs
import com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity
import ugcall.UgcAllFragmentArgs
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.plot.chooseimage.DuplicateImageActivity
import com.talrotix.gpark.ui.plot.chooseimage.DuplicateImageActivityArgs
import editor.args.FullScreenEditorActivityArgs

object UgcRouter {
    /** 跳转 UGC Tab 并携带数据 */
    fun openCategory(context: Context, categoryId: Int, data: String?) {
        // Goes through DeepLinkRouter.openMainTab on the custom scheme, so category_id and data
        // reach the tab inside bottom_tab_pending_data.
        DeepLinkRouter.openTabWithBundle(context, MainTab.ugcTab(), bundleOf("category_id" to categoryId, "data" to data))
    }

    /** 打开 UGC 构建页面 */
    fun openUgcBuild(
        fragment: Fragment,
        categoryId: Int = -1,
        ugcPlayType: Int = -1,
        from: String? = null
    ) {
        // The V2 screen opens when either toggle is on: the string toggle equals "2", or the
        // boolean flag is set. Only V2 receives categoryId and ugcPlayType (as initTab). The older
        // screen takes just the source, so those values are dropped there.
        if (PandoraToggle.enableUgcBuildVersion == "2" || PandoraToggle.enableUgcBuildV2) {
            NavigationHelper.navigate(
                fragment = fragment,
                destinationId = R.id.editor_create_v2,
                args = EditorCreateV2FragmentArgs(
                    initTab = ugcPlayType,
                    categoryId = categoryId,
                    source = from
                ).toBundle()
            )
        } else {
            NavigationHelper.navigate(
                fragment = fragment,
                destinationId = R.id.editor_create,
                args = EditorCreateFragmentArgs(
                    source = from
                ).toBundle()
            )
        }
    }

    /** 打开创作页的某个 tab（如本地作品、备份） */
    fun goMineLocal(fragment: Fragment, initTab: Int) {
        // goMineLocal, openUgcBackupList and openBackupBuild all forward the same way, so initTab
        // has an effect only when the V2 screen is chosen.
        openUgcBuild(fragment, ugcPlayType = initTab)
    }

    fun openUgcBackupList(fragment: Fragment, initTab: Int) {
        openUgcBuild(fragment, ugcPlayType = initTab)
    }

    fun openBackupBuild(fragment: Fragment, initTab: Int) {
        openUgcBuild(fragment, ugcPlayType = initTab)
    }

    fun openSearch(fragment: Fragment) {
        MainNavigator.openSearch(fragment)
    }

    /** 打开重复图片选择页面 */
    fun openDuplicateImage(activity: Activity, requestCode: Int, duplicateMaxCount: Int, excludedList: List<String>?, userUUID: Long, fromWhere: String, uCropAspectRatio:Int) {
        val intent = Intent(activity, DuplicateImageActivity::class.java)
        // The env flag is passed by name, so the started activity receives the environment as a
        // string.
        val currentEnv = EnvFlagProvider.get().envFlag
        val data = DuplicateImageActivityArgs( requestCode, duplicateMaxCount, excludedList, userUUID, fromWhere, uCropAspectRatio, currentEnv.name )
        intent.putExtra("duplicate_image_extra_params", data)
        activity.startActivity(intent)
    }

    fun openFullScreenEditor(context: Context, data: FullScreenEditorActivityArgs) {
        val intent = Intent(
            context,
            FullScreenEditorActivity::class.java
        )
        // A non-Activity context such as the application needs NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtras(data.toBundle())
        context.startActivity(intent)
    }

    /** 打开 UGC 所有列表 */
    fun openUgcAll(fragment: Fragment, ugcTagId: String?, ugcTagName: String?) {
        // A null tag id becomes an empty string, while the tag name may stay null.
        NavigationHelper.navigate(
            fragment,
            R.id.ugc_all,
            UgcAllFragmentArgs(ugcTagId.orEmpty(), ugcTagName).asMavericksArgs()
        )
    }

    /** 打开游戏作品版本回档页面 */
    fun openBackup(fragment: Fragment, args: UgcBackupFragmentArgs) {
        NavigationHelper.navigate(
            fragment,
            R.id.ugc_backup,
            args.asMavericksArgs()
        )
    }

    /** 打开游戏作品评论页面 */
    fun openCommentWithCallback(fragment: Fragment, gameId: String?) {
        // Navigation happens only from this callback, and openUgcComment goes on only when the
        // dialog reports true. False or null leaves the user on the current screen.
        AccPwdV7Dialog.show(fragment, 3) { hasAccountPwd ->
            openUgcComment(fragment, gameId, hasAccountPwd)
        }
    }

    private fun openUgcComment(fragment: Fragment, gameId: String?, hasAccountPwd: Boolean?) {
        if (hasAccountPwd != true) return
        NavigationHelper.navigate(
            fragment,
            R.id.ugc_comment,
            UgcCommentArgs(gameId.orEmpty()).asMavericksArgs()
        )
    }

    /** 打开游戏作品评论列表页面 */
    fun openCommentList(
        fragment: Fragment,
        gameId: String?,
        commentId: String?,
        fromWhere: String?,
        from: String?
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.ugc_comment_list,
            UgcCommentListArgs(gameId.orEmpty(), commentId, fromWhere, from).asMavericksArgs()
        )
    }

    /** 打开 UGC 半屏详情 */
    fun openUgcDetailHalf(
        fragment: Fragment,
        resId: String,
        authorId: String?,
        resIdBean: ResIdBean,
        fromWhere: String? = null,
        fromPlayPage: String? = null,
        from: String? = null
    ) {
        // A failure while building args or showing the fragment is dropped by runCatching. A blank
        // id shows a toast instead, and a null from is sent as "other".
        kotlin.runCatching {
            if (resId.isBlank()) {
                fragment.showToastResId(ResourceIds.ugc_detail_invalid_res_id)
                return@runCatching
            }
            showDetailFragment(
                fragment = fragment,
                bundle = UgcDetailHalfArgs(
                    resId,
                    authorId.orEmpty(),
                    resIdBean,
                    from ?: "other",
                ).asMavericksArgs()
            )
        }
    }

    /** Opens the UGC game's full detail page (UgcGameDetailFragment). */
    fun openUgcDetail(fragment: Fragment, ugcId: String, parentId: String?, resIdBean: ResIdBean) {
        // A null parentId becomes an empty string; the last three arguments are fixed, with
        // "other" in the final slot.
        NavigationHelper.navigate(
            fragment,
            R.id.ugcGameDetail,
            UgcGameDetailFragmentArgs(ugcId, parentId.orEmpty(), resIdBean, null, null, "other").asMavericksArgs()
        )
    }

    /** show UgcDetail */
    fun showDetailFragment(
        fragment: Fragment,
        bundle: Bundle
    ) {
        // Returns early when the fragment is not added, since its child fragment manager cannot
        // host a new fragment then. The tag joins this class's simple name with the caller's
        // identity hash, so each caller fragment gets its own tag.
        if (!fragment.isAdded) return
        val detailFragment = UgcDetailHalfFragment().apply {
            arguments = bundle
        }
        detailFragment.show(
            fragment.childFragmentManager,
            "${UgcRouter::class.java.simpleName}_${System.identityHashCode(fragment)}"
        )
    }
}
