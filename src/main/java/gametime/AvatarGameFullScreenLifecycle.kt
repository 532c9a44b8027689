/*
 * Switches an activity to immersive fullscreen while an Avatar game is in edit mode and restores
 * it afterwards. On entering edit mode it saves the decor view's systemUiVisibility and ORs in the
 * fullscreen and immersive-sticky flags. On exit it writes the saved value back. A single field
 * holds the saved value for every activity.
 */
package gametime

import android.app.Activity
import android.view.View
import app.logging.Logger2
import obvovia.MWRegistry

/**
 * Avatar 游戏进入编辑模式时全屏，退出时恢复
 */
class AvatarGameFullScreenLifecycle(registry: MWRegistry) : LifecycleCallbacks() {
    /**
     * Starts at SYSTEM_UI_FLAG_VISIBLE (0), so an exit with no earlier enter clears every system
     * UI flag.
     */
    private var savedUiVisibility: Int = View.SYSTEM_UI_FLAG_VISIBLE

    override fun onEnterEditModeView(activity: Activity) {
        super.onEnterEditModeView(activity)
        Logger2.info("AvatarGameFullScreenLifecycle onEnterEditModeView activity:%s", activity)
        setFullScreen(activity, true)
    }

    override fun onExitEditModeView(activity: Activity) {
        super.onExitEditModeView(activity)
        Logger2.info("AvatarGameFullScreenLifecycle onExitEditModeView activity:%s", activity)
        setFullScreen(activity, false)
    }

    private fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            // Saved before the flags change, so exit restores exactly the flags that were set
            // before entering.
            savedUiVisibility = activity.window.decorView.systemUiVisibility
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            activity.window.decorView.systemUiVisibility = savedUiVisibility
        }
    }
}
