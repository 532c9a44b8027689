/*
 * Restores the saved state of this FrameLayout's children in one of two ways. If inflation put a
 * ViewPager2 among the direct children, the pager, its adapter and its saved entry go to
 * ViewPagerSaveStateFixer first, and then normal dispatch runs for every child. Otherwise normal
 * dispatch runs inside a try, and any Exception is sent to the crash reporter instead of being
 * thrown.
 */
package com.talrotix.gpark.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.tencent.bugly.crashreport.CrashReport
import app.viewpager.ViewPagerSaveStateFixer

/**
 * 恢复状态时：包含 ViewPager2 则先单独恢复其状态，
 * 否则捕获恢复过程中的异常并上报 Bugly
 */
class AllowStateLossFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var viewPager2: ViewPager2? = null
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewPager()
    }

    /**
     * Only direct children present when inflation finishes are scanned, and the first ViewPager2
     * found wins. A pager nested deeper or added later from code leaves viewPager2 null, which
     * selects the try/catch path.
     */
    private fun findViewPager() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                this.viewPager2 = child
                break
            }
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        if (viewPager2 != null) {
            val vp = viewPager2!!
            val adapter = vp.adapter
            // The pager's saved entry is looked up in the container by this view id.
            val id = vp.id
            // 先单独恢复 ViewPager2 的状态
            ViewPagerSaveStateFixer.isSaveStateInvalid(
                vp, adapter,
                container?.get(id) as? BaseSavedState
            )

            // 需要继续 dispatch 给其他子 view
            super.dispatchRestoreInstanceState(container)
        } else {
            try {
                super.dispatchRestoreInstanceState(container)
            } catch (e: Exception) {
                // The wrapper message includes this layout's toString, so the report names the
                // view. Children after the failing one are not restored.
                CrashReport.postCatchedException(
                    IllegalStateException("State restore failed $this", e)
                )
            }
        }
    }
}
