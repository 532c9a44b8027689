package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.plot.PlotListFragmentArgs
import com.talrotix.gpark.R
import com.talrotix.gpark.ui.plot.chooseimage.PlotChooseImageActivity
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageActivityArgs

/**
 * PlotImageNavigator - PlotChooseImage 导航
 */
object PlotImageNavigator {

    /**
     * 打开图片选择
     *
     * @param activity 源 Activity
     * @param widthRatio 宽度比例
     * @param heightRatio 高度比例
     * @param showPreview 是否显示预览
     * @param titleResId 标题 资源ID
     * @param eventName 事件名称
     */
    fun startPlotImageChooser(
        activity: Activity,
        widthRatio: Int,
        heightRatio: Int,
        showPreview: Boolean,
        titleResId: Int,
        eventName: String
    ) {
        // This starts an activity directly, not a navigation destination, so it needs an Activity
        // rather than a Fragment.
        val intent = Intent(activity, PlotChooseImageActivity::class.java)
        // The chooser activity reads its arguments from this extra key, so both sides must use the
        // same string.
        intent.putExtra(
            "choose_image_extra_params",
            MellaVelImageActivityArgs(
                widthRatio,
                heightRatio,
                showPreview,
                titleResId,
                eventName
            )
        )
        activity.startActivity(intent)
    }

    /**
     * 打开剧情图片裁剪
     *
     * @param fragment 源 Fragment
     * @param gameId 游戏ID
     */
    fun openMellaVelImage(fragment: Fragment, gameId: Int) {
        // The game id travels to the clip destination inside a PlotListFragmentArgs bundle.
        NavigationHelper.navigate(
            fragment,
            R.id.mellaVelImage,
            PlotListFragmentArgs(gameId).toBundle()
        )
    }
}
