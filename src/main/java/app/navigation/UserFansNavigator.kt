package app.navigation

import androidx.fragment.app.Fragment
import editor.home2.EditorHomeFragmentV3Args
import app.profile.HeProfileFragmentArgs
import app.profile.MeProfileFragmentArgs
import com.talrotix.gpark.R
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

/**
 * User Fans Navigator - 用户粉丝内部跳转
 */
object UserFansNavigator {

    /**
     * 显示用户粉丝标签
     *
     * @param fragment 源 Fragment
     * @param followTitle 粉丝标题
     * @param followCount 粉丝数
     * @param fansCount 关注数
     * @param followType 关注类型
     * @param userId 用户ID
     */
    fun showUserFansTab(
        fragment: Fragment,
        followTitle: String,
        followCount: Long,
        fansCount: Long,
        followType: Long?,
        userId: Int
    ) {
        // Shown as a dialog on the child fragment manager, opened on the tab of followType.
        FollowRouter.openFollowPage(fragment, userId.toString(), followCount, fansCount, null, (followType ?: 1L).toInt())
    }

    /**
     * A user found by their number opens by their id.
     */
    fun openProfileByNumber(fragment: Fragment, userNumber: String, userId: String, source: String) {
        openUserProfile(fragment, userId, source)
    }

    /**
     * 打开用户资料
     * 根据 userId 判断是否为当前用户
     * 决定跳转到 MeProfileFragment 还是 HeProfileFragment
     *
     * @param fragment 源 Fragment
     * @param userId 用户ID
     * @param userName 用户名
     * @param isClose 是否关闭
     */
    fun openUserProfile(fragment: Fragment, userId: String, userName: String, isClose: Boolean = false) {
        // The self check picks the profile arguments. Both branches navigate to the same
        // editorHome destination.
        val accountStore = GlobalContext.get().get<AccountStore>()
        if (accountStore.isSelf(userId)) {
            // 当前用户 - 跳转到 MeProfileFragment
            val meProfileArgs = MeProfileFragmentArgs(
                1,
                userName,
                false
            ).toBundle()
            // The third argument, true, marks the profile as the user's own. The profile args are
            // nested as a bundle.
            NavigationHelper.navigate(
                fragment,
                R.id.editorHome,
                EditorHomeFragmentV3Args(
                    userId,
                    false,
                    true,
                    meProfileArgs
                ).toBundle()
            )
        } else {
            // 其他用户 - 跳转到 HeProfileFragment
            val heProfileArgs = HeProfileFragmentArgs(
                userId,
                userName,
                isClose,
                false
            ).toBundle()
            // Only here is the caller's isClose forwarded, and the self flag is false.
            NavigationHelper.navigate(
                fragment,
                R.id.editorHome,
                EditorHomeFragmentV3Args(
                    userId,
                    false,
                    false,
                    heProfileArgs
                ).toBundle()
            )
        }
    }
}
