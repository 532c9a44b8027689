/*
 * Keeps the floating-ball views supplied by the adapter attached to the window of whichever
 * activity is in front, driven by activity lifecycle callbacks. Creating an activity posts a
 * PreDrawTask to the main handler. A window-activity change attaches the views at once only when
 * no such task is pending for that activity; otherwise the task attaches them when it runs, if
 * that activity is still current. With polling enabled, a once-a-second message scans the
 * process's window list and re-adds covered floating views so they go back on top. onCreate must
 * run before any activity callback, because it creates the handler that PreDrawTask posts to.
 */
package com.talrotix.gpark.ui.floatingball

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.talrotix.gpark.data.model.event.MakeFloatingTop
import gametime.LifecycleCallbacks
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Controller responsible for attaching and managing floating windows.
 */
abstract class FloatingBallController : LifecycleCallbacks() {
    abstract val adapter: BaseFloatingBallAdapter
    /**
     * Holds one pending task per created activity. An entry leaves when its task runs (onPreDraw)
     * or when the activity is destroyed, and its presence defers attaching in
     * onWindowActivityChanged.
     */
    private val preDrawTasks: HashMap<Activity, PreDrawTask> = HashMap()
    lateinit var windowManager: WindowManager
        private set
    var currentActivity: Activity? = null
        private set
    /**
     * Shared buffer that every getLocationOnScreen call overwrites, so coordinates are copied into
     * locals before the next call.
     */
    private var screenLocation: IntArray = IntArray(2)
    private lateinit var handler: Handler
    /**
     * Process window views in list order, where later entries are treated as lying above earlier
     * ones. This is assigned only in onCreate when polling is enabled.
     */
    private lateinit var floatBallViews: List<View>

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MakeFloatingTop) {
        // force makes every floating view already in the window list be removed and re-added,
        // whether or not it is covered.
        checkFloatBallVisible(true)
    }

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        Timber.d("onActivityCreated act:%s", activity)
        preDrawTasks[activity] = PreDrawTask(activity, ::onPreDraw)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Cancelling keeps a still-queued task from calling onPreDraw for an activity that is
        // gone.
        preDrawTasks.remove(activity)?.cancel()
        if (useGlobal() && ::windowManager.isInitialized) {
            adapter.detachViews(activity, windowManager)
        }
    }

    override fun onWindowActivityChanged(activity: Activity) {
        super.onWindowActivityChanged(activity)
        // A repeated notification for the same activity returns early, so attaching happens once
        // per switch.
        currentActivity?.takeIf { it === activity }?.let { return }
        Timber.d("onWindowActivityChanged old:%s, cur:%s", currentActivity, activity)
        currentActivity = activity
        // When a task is pending, attaching waits for it; onPreDraw then attaches only if this
        // activity is still current.
        preDrawTasks[activity] ?: run { attachToActivity(activity) }
    }

    override fun onCreate(application: Application) {
        super.onCreate(application)
        adapter.populateViews()
        adapter.prepare()
        handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                // Re-checks the float balls once a second while polling
                1 -> {
                    checkFloatBallVisible()
                    // Removing before re-sending keeps at most one polling message queued, even
                    // when attachToActivity has also scheduled one.
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 1000)
                    true
                }
                else -> false
            }
        }
        if (pollingEnabled()) {
            // The window list is read once here, and every later cover check uses this list.
            floatBallViews = getGlobalViews()
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Showing a view that is not in detachedViews adds it to that list and to the window,
     * positioned by its index in attachedViews. Hiding removes it from both. runCatching discards
     * any exception from these calls.
     */
    fun setViewVisible(view: View, visible: Boolean) {
        if (visible) {
            if (!adapter.detachedViews.contains(view)) {
                view.visibility = View.VISIBLE
                runCatching {
                    val index = adapter.attachedViews.indexOf(view)
                    val layoutParams = adapter.createPositionedParams(index, currentActivity)
                    adapter.detachedViews.add(view)
                    windowManager.addView(view, layoutParams)
                }
            } else {
                view.visibility = View.VISIBLE
            }
        } else {
            runCatching {
                adapter.detachedViews.remove(view)
                windowManager.removeView(view)
            }
        }
    }

    protected open fun shouldIgnoreActivity(activity: Activity): Boolean = false
    protected open fun pollingEnabled(): Boolean = false
    protected open fun useGlobal(): Boolean = false
    protected open fun coverdByDecor(): Boolean = true
    protected open fun isCoveredException(clazz: Class<View>): Boolean = false
    protected open fun onAttached() {}

    // Reads the views of all windows of the process from WindowManagerGlobal
    private fun getGlobalViews(): List<View> {
        // Reads the hidden mViews field of the default WindowManagerGlobal instance through
        // reflection.
        val views = runCatching {
            val wmGlobalClass: Class<*> = Class.forName("android.view.WindowManagerGlobal")
            val viewsObject = wmGlobalClass.getDeclaredField("mViews")
            val defaultObject = wmGlobalClass.getDeclaredField("sDefaultWindowManager")
            viewsObject.isAccessible = true
            defaultObject.isAccessible = true
            viewsObject.get(defaultObject.get(null)) as ArrayList<View>
        }
        // Any reflection failure gives an empty list, which makes checkFloatBallVisible and
        // isViewCovered return early.
        return if (views.isFailure) ArrayList() else views.getOrNull()!!
    }

    private fun getDecorLayoutParams(): WindowManager.LayoutParams? {
        if (floatBallViews.isEmpty()) return null
        var decorParams: WindowManager.LayoutParams? = null
        // The scan runs from the topmost window down and returns the params of the first DecorView
        // that has WindowManager.LayoutParams, or null if there is none.
        for (i in floatBallViews.lastIndex downTo 0) {
            val view = floatBallViews.get(i)
            if (view::class.java.simpleName == "DecorView") {
                (view.layoutParams as? WindowManager.LayoutParams)?.let {
                    decorParams = it
                    return decorParams
                }
            }
        }
        return decorParams
    }

    private fun isViewCovered(view: View, otherViews: List<View>): Boolean {
        if (floatBallViews.isEmpty()) return false
        // If the topmost window is itself one of otherViews, nothing can lie above the view.
        floatBallViews.last().let { view1 ->
            if (otherViews.contains(view1)) return false
        }
        // An index of -1 (view not in the list) becomes 0, so the scan covers the whole list.
        val startIndex = floatBallViews.indexOf(view).coerceAtLeast(0)
        view.getLocationOnScreen(screenLocation)
        val x1 = screenLocation[0]
        val y1 = screenLocation[1]
        for (i in floatBallViews.lastIndex downTo startIndex) {
            val compareView = floatBallViews[i]
            if (otherViews.contains(compareView)) continue
            // The first decor window found above the view ends the scan, and coverdByDecor decides
            // the answer.
            if (compareView::class.java.simpleName == "DecorView" || compareView::class.java.simpleName == "PopupDecorView") {
                return coverdByDecor()
            }
            val params = compareView.layoutParams as? WindowManager.LayoutParams
            // A null params gives the text "null", so the window is not skipped as a toast.
            if ("toast".equals(params?.title.toString(), ignoreCase = true)) continue
            if (isCoveredException(compareView.javaClass)) continue
            compareView.getLocationOnScreen(screenLocation)
            val x2 = screenLocation[0]
            val y2 = screenLocation[1]
            // Half-open overlap test, so edges that only touch do not count. For example, a view
            // at (0,0) of size 100x100 and another at (90,50) of size 50x50 overlap because 0<140,
            // 90<100, 0<100 and 50<100. At (100,0) they do not, since 100<100 fails.
            if (
                x1 < x2 + compareView.width && x2 < x1 + view.width && y1 < y2 + compareView.height && y2 < y1 + view.height
            ) return true
        }
        return false
    }

    private fun checkFloatBallVisible(force: Boolean = false) {
        val detachedViews = adapter.detachedViews
        if (detachedViews.isEmpty()) return
        if (floatBallViews.isEmpty()) return
        if (currentActivity == null || currentActivity!!.isFinishing) return
        // Each view is handled by case. A view missing from the window list is added back. A
        // covered or forced view is removed and re-added, which puts it at the end of the list, on
        // top. Otherwise its layout is updated only when its cutout mode differs from the decor's.
        detachedViews.forEachIndexed { index, view ->
            if (!floatBallViews.contains(view)) {
                runCatching {
                    val layoutParams = adapter.createPositionedParams(index, currentActivity)
                    windowManager.addView(view, layoutParams)
                }
            } else {
                val decorParams = getDecorLayoutParams()
                val layout = view.layoutParams as? BaseFloatingBallAdapter.LayoutParams
                    ?: adapter.createPositionedParams(index, currentActivity)
                if (isViewCovered(view, detachedViews) || force) {
                    Timber.d("isFloatBallCovered")
                    runCatching {
                        windowManager.removeViewImmediate(view)
                    }
                    // This runs before addView so the re-added window carries the decor's cutout
                    // mode. Its result is not needed here because the view is re-added anyway.
                    checkLayoutInDisplayCutoutMode(decorParams, layout)
                    runCatching {
                        windowManager.addView(view, layout)
                    }
                } else {
                    if (checkLayoutInDisplayCutoutMode(decorParams, layout)) {
                        Timber.d("checkLayoutInDisplayCutoutMode")
                        runCatching {
                            windowManager.updateViewLayout(view, layout)
                        }
                    }
                }
            }
        }
    }

    /**
     * On API 28 and above, copies the decor window's cutout mode into the given params. It returns
     * true only when the value changed, and false when decorParams is null.
     */
    private fun checkLayoutInDisplayCutoutMode(decorParams: WindowManager.LayoutParams?, view: BaseFloatingBallAdapter.LayoutParams): Boolean {
        var change = false
        if (decorParams == null) return change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            view.layoutInDisplayCutoutMode != decorParams.layoutInDisplayCutoutMode
        ) {
            change = true
            view.layoutInDisplayCutoutMode = decorParams.layoutInDisplayCutoutMode
        }
        return change
    }

    private fun attachToActivity(activity: Activity) {
        if (shouldIgnoreActivity(activity)) {
            // For an ignored activity, polling stops and windowManager keeps its earlier value.
            handler.removeMessages(1)
            return
        }
        windowManager = activity.windowManager
        // Moves the views onto the new activity's window manager, which later calls on
        // windowManager also use.
        adapter.reattachViews(activity, windowManager)
        onAttached()
        if (pollingEnabled()) {
            handler.run {
                removeMessages(1)
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    private fun onPreDraw(activity: Activity) {
        // Removing the entry lets a later window change to this activity attach directly.
        preDrawTasks.remove(activity)
        if (currentActivity === activity) attachToActivity(activity)
    }

    fun refreshFloatBalls() {
        // Before the first attach windowManager is unset, so the call does nothing.
        if (!::windowManager.isInitialized) return
        val manager = windowManager
        currentActivity?.takeIf { !it.isFinishing }?.let { activity ->
            adapter.updatePositions(activity, manager)
        }
    }

    fun hideFloatBalls() {
        if (!::windowManager.isInitialized) return
        adapter.updateSizes(windowManager)
    }

    fun showFloatBalls() {
        if (!::windowManager.isInitialized) return
        adapter.updateLayouts(windowManager)
    }

    /**
     * Posting in init means that building the task schedules its callback for a later main-loop
     * pass. The done flag makes cancel do nothing once the task has run.
     */
    inner class PreDrawTask(private val activity: Activity, private val callback: (Activity) -> Unit) : Runnable {
        private var done = false
        init {
            Timber.d("onPreDraw add act:%s", activity)
            handler.post(this)
        }
        override fun run() {
            Timber.d("onPreDraw act:%s", activity)
            callback(activity)
            Timber.d("onPreDraw remove 2")
            handler.removeCallbacks(this)
            done = true
        }
        fun cancel() {
            if (!done) {
                Timber.d("destroy remove 1")
                handler.removeCallbacks(this)
                done = true
            }
        }
    }
}
