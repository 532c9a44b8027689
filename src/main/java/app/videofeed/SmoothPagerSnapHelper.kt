/*
 * Replaces ViewPager2's built-in snap helper with one whose settling scroll is short and eased by
 * a DecelerateInterpolator, and that does not snap while the pager is fake-dragging.
 * attachToViewPager must be called first. It stores the pager, takes its inner RecyclerView and
 * snap helper by reflection, removes the old helper's callbacks and installs this one.
 * createScroller then builds the settle animation from the stored RecyclerView, and findSnapView
 * checks the stored pager each time a snap is requested.
 */
package app.videofeed

import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.logging.Logger2
import kotlin.math.abs
import kotlin.math.min

/**
 * 1 实现 SmoothPagerSnapHelper 替代 PagerSnapHelper 实现 ViewPager Fling（滑动释放）较为平滑的滑动结束
 * 2 实现 SmoothPagerSnapHelper 替代 PagerSnapHelper 实现 ViewPager Fake 拖动
 */
class SmoothPagerSnapHelper : PagerSnapHelper() {

    private var recyclerView: RecyclerView? = null

    private var viewPager: ViewPager2? = null

    private val interpolator: Interpolator = DecelerateInterpolator(2.1f)

    /**
     * Before attachToViewPager has supplied a RecyclerView, the stock scroller is used. A layout
     * manager that cannot provide scroll vectors gets no smooth scroller at all.
     */
    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val targetScrollView = recyclerView ?: return super.createScroller(layoutManager)
        return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) null
        else object : LinearSmoothScroller(
            targetScrollView.context
        ) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 100f / displayMetrics.densityDpi
            }

            /**
             * The 120 ms cap also bounds the settle time. At 480 dpi a 1000 px snap would take
             * about 209 ms, is capped to 120 ms, and deceleration then stretches that to about 358
             * ms.
             */
            override fun calculateTimeForScrolling(dx: Int): Int {
                return min(120, super.calculateTimeForScrolling(dx))
            }

            override fun onTargetFound(
                targetView: View, state: RecyclerView.State, action: Action
            ) {
                val snapDistances =
                    this@SmoothPagerSnapHelper.calculateDistanceToFinalSnap(
                        targetScrollView.layoutManager!!, targetView
                    )
                val dx = snapDistances!![0]
                val dy = snapDistances[1]
                val time =
                    calculateTimeForDeceleration(Math.max(abs(dx), abs(dy)))
                // A zero-distance snap gives a time of zero and leaves the action unchanged.
                if (time > 0) action.update(dx, dy, time, interpolator)
            }
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        /**
         * ViewPager2 如果正在 FakeDragging 不允许 snap
         */
        if (viewPager?.isFakeDragging == true) return null
        return super.findSnapView(layoutManager)
    }

    fun attachToViewPager(mViewPager: ViewPager2) {
        this.viewPager = mViewPager
        try {
            val rvField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            rvField.isAccessible = true
            this.recyclerView = rvField[mViewPager] as? RecyclerView

            val phField =
                ViewPager2::class.java.getDeclaredField("mPagerSnapHelper")
            phField.isAccessible = true
            val snapHelper = phField[mViewPager] as PagerSnapHelper
            // The old helper's fling and scroll listeners are removed first, because
            // attachToRecyclerView throws if a fling listener is already set.
            val destroyCallbacks = SnapHelper::class.java.getDeclaredMethod("destroyCallbacks")
            destroyCallbacks.isAccessible = true
            destroyCallbacks.invoke(snapHelper) //移除之前依附的callback
            phField[mViewPager] = this
            attachToRecyclerView(recyclerView)
            Logger2.instance.info("Attach smoothPagerSnapHelper to ViewPager2 success")
        } catch (e: Exception) {
            Logger2.instance.error(
                e,
                "Failed to attach smoothPagerSnapHelper to ViewPager2"
            )
        }
    }

    companion object

}
