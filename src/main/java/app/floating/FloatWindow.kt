package app.floating

import android.app.Activity
import android.content.Context
import androidx.annotation.LayoutRes
import app.ui.callback.BooleanCallback
import app.ui.callback.ViewCallback
import app.drag.FloatManager
import app.permission.OverlayPermissionHelper
import app.support.FloatLogger
import app.support.CurrentActivityHolder
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.data.FloatConfig

/**
 * <P>1, Support all pages and certain designated pages show up, support drag, support the height and width
</P> * setting, support gravity setting and support setting offset.
 * <P>2, Provide the method to judge whether floating window have permission, if not, it can be a floating window
 * permission request.
</P> *
 */
class FloatWindow {

    /**
     * These calls go by tag; when no float handle exists for the tag they return null and change
     * nothing.
     */
    companion object {
        /**
         * Pass the show flag of a float on to the float manager.
         *
         * @param tag           the float tag
         * @param show          default false
         */
        fun show(tag: String? = null, show: Boolean = false): Unit? = FloatManager.show(tag, show)

        /**
         * set the float DragEnable
         *
         * @param dragEnable     float DragEnable setting
         * @param tag           the float tag
         * @return null when there is no float for the tag
         */
        fun setDragEnable(dragEnable: Boolean, tag: String?): Unit? =
            getConfig(tag)?.let { it.dragEnable = dragEnable }

        /**
         * Get the float floatConfig
         *
         * @param tag the float tag
         * @return [FloatConfig]
         */
        fun getConfig(tag: String?): FloatConfig? {
            return FloatManager.getHandle(tag)?.getConfig()
        }

        /**
         * Set the float layout location and size.
         *
         * @param tag   the float tag
         * @param x     the float layout x distance
         * @param y     the float layout y distance
         * @param width the float layout width
         * @param height the float layout height
         * @return null when there is no float for the tag
         */
        fun setLocation(tag: String? = null, x: Int = -1, y: Int = -1, width: Int = -1, height: Int = -1): Unit? =
            FloatManager.getHandle(tag)?.run {
                // The -1 defaults are passed through unchanged to the handle.
                setLocation(x, y, width, height)
            }

        /**
         * The builder of float window.
         *
         * @param context used as it is when it is an activity, otherwise the current activity is
         * used if there is one
         * @return the DefaultDisplay of float window.
         */
        fun builder(context: Context): FloatBuilder {
            return if (context is Activity) {
                FloatBuilder(context)
            } else {
                // Without a current activity the given context is kept, and requestPermission on
                // it then only logs an error.
                FloatBuilder(CurrentActivityHolder.currentActivity() ?: context)
            }
        }
    }


    /**
     * Each setter overwrites one field of the same config and returns this for chaining; the
     * builder is also the callback for the permission result.
     */
    class FloatBuilder(private val context: Context) :
        BooleanCallback {
        private val config = FloatConfig()

        /**
         * Set float tag.
         *
         * @param tag float tag
         * @return the DefaultDisplay of float window.
         */
        fun setFloatTag(tag: String): FloatBuilder {
            config.floatTag = tag
            return this
        }

        /**
         * Set float drag, if true can be drag, or can't.
         *
         * @param dragEnable if float can be dragged
         * @return the DefaultDisplay of float window.
         */
        fun setDragEnable(dragEnable: Boolean): FloatBuilder {
            config.dragEnable = dragEnable
            return this
        }

        /**
         * 是否需要编辑消息
         */
        fun setHasEditText(hasEditText: Boolean): FloatBuilder {
            config.hasEditText = hasEditText
            return this
        }

        /**
         * Float matches the parent view
         *
         * @param widthMatch  if width match the parent's width, default is false.
         * @param heightMatch if heightMatch match the parent's height, default is false.
         * @return the DefaultDisplay of float window.
         */
        fun setMatchSize(widthMatch: Boolean = false, heightMatch: Boolean = false): FloatBuilder {
            // Both flags are written on every call, so an omitted argument resets its flag to
            // false.
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
            return this
        }

        /**
         * Set the float gravity and offset, default not offset.
         *
         * @param gravity the float gravity
         * `[Gravity.LEFT] , [Gravity.RIGHT]`
         * `[Gravity.TOP] , [Gravity.BOTTOM]`
         * `[Gravity.CENTER_HORIZONTAL] , [Gravity.CENTER_VERTICAL]`
         * @param offsetX the offsetX of float
         * @param offsetY the offsetY of float
         * @return the DefaultDisplay of float window.
         */
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0): FloatBuilder {
            config.gravity = gravity
            // A call with only a gravity resets the offset to (0, 0).
            config.offsetPair = Pair(offsetX, offsetY)
            return this
        }

        /**
         * Set float layout, invokeView is a callback while float created.
         *
         * @param layoutId   the float layout file
         * @param invokeView invoke the callback that you can do something on float layout.
         * @return the DefaultDisplay of float window.
         */
        fun setLayout(@LayoutRes layoutId: Int, invokeView: ViewCallback): FloatBuilder {
            config.layoutId = layoutId
            config.invokeView = invokeView
            return this
        }

        /**
         * Set float show pattern and effective range.
         *
         * @param showPattern the pattern of show
         * @return the DefaultDisplay of float window.
         */
        fun setShowPattern(showPattern: ShowPattern): FloatBuilder {
            config.showPattern = showPattern
            return this
        }

        /**
         * Set float side pattern.
         *
         * @param sidePattern the side pattern
         * @return the DefaultDisplay of float window.
         */
        fun setSidePattern(sidePattern: SidePattern): FloatBuilder {
            config.sidePattern = sidePattern
            return this
        }

        /**
         * If have set layout, show the float.
         * For the current activity pattern or when the float has permission it will call [show],
         * otherwise it will call [requestPermission].
         */
        fun showChecked() {
            when {
                // The layout check comes first; its message is in the throw list of reportError,
                // so a missing layout throws instead of logging.
                config.layoutId == null && config.layoutView == null -> {
                    reportError("No layout exception. You need to set up the layout file.")
                }
                // The current activity pattern is shown without checking the overlay permission.
                config.showPattern === ShowPattern.CURRENT_ACTIVITY -> {
                    show()
                }
                else -> {
                    if (OverlayPermissionHelper.checkPermission(context)) {
                        show()
                    } else {
                        requestPermission()
                    }
                }
            }
        }

        /**
         * Request the float permission.
         */
        fun requestPermission() {
            if (context is Activity) {
                // Passing this makes onResult receive the grant result.
                OverlayPermissionHelper.requestPermission(context, this)
            } else {
                // This message is not in the throw list, so it is only logged and nothing is
                // shown.
                reportError("Context exception. Request Permission need to pass in a activity context.")
            }
        }

        override fun onResult(result: Boolean) {
            if (result) {
                show()
            } else {
                // A denied permission is only logged, not thrown.
                reportError("No permission exception. You need to turn on overlay permissions.")
            }
        }

        /**
         * Show the float.
         */
        fun show() {
            // Uses the context chosen in builder, which may not be an activity.
            FloatManager.showFloat(context, config)
        }

        /**
         * Log the error message, throw it for the initialization, layout and activity context errors.
         *
         * @param message error message
         */
        private fun reportError(message: String) {
            config.callbacks
            config.floatCallbacks
            FloatLogger.log(message)
            // Only messages matching one of these strings exactly throw; any other message is only
            // logged.
            when (message) {
                "Uninitialized exception. You need to initialize in the application.",
                "No layout exception. You need to set up the layout file.",
                "Context exception. Activity float need to pass in a activity context." -> throw Exception(message)
            }
        }
    }
}
