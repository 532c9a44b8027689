/*
 * Reports each list item that enters the exposure area of a RecyclerView by passing it to
 * onExposed. Item attach events from the adapter and lifecycle resumes both lead to
 * reportExposure. That method asks ExposureRangeFinder for the visible position range and reports
 * only positions outside the range stored in lastRange. Pausing clears lastRange, so the next
 * report covers every visible item again. After detach drops the references, reports stop.
 */
package app.exposure

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.paging2.BasePagingBindingAdapter
import java.util.concurrent.atomic.AtomicBoolean

class ListExposureTracker<T : Any, VB : ViewBinding>(
    private val exposureTop: Int,
    owner: LifecycleOwner?,
    recyclerView: RecyclerView?,
    itemOffset: Int,
    private var visibleCount: Int,
    adapter: BasePagingBindingAdapter<T, VB>?,
    onExposed: ((T) -> Unit)?
) : LifecycleObserver {

    private var lifecycleOwner: LifecycleOwner?
    private var recyclerView: RecyclerView?
    private var layoutManager: LinearLayoutManager?
    private var adapter: BasePagingBindingAdapter<T, VB>?
    private var onExposed: ((T) -> Unit)?

    private val paused = AtomicBoolean(false)
    private val pendingExposure = AtomicBoolean(false)
    private var itemOffset: Int
    private var lastRange = intArrayOf(-1, -1)

    // Reused location buffers
    private val parentLocation = IntArray(2)
    private val itemLocation = IntArray(2)

    init {
        this.lifecycleOwner = owner
        this.recyclerView = recyclerView
        this.itemOffset = itemOffset
        this.adapter = adapter
        this.onExposed = onExposed
        // This stays null unless the list uses a LinearLayoutManager or a subclass of it. While it
        // is null, every report returns early.
        this.layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        lifecycleOwner?.lifecycle?.addObserver(this)
        adapter?.setOnViewAttachedListener { itemView, adapterPosition ->
            onItemShown(this, itemView, adapterPosition)
        }
    }

    private companion object {
        private fun onItemShown(
            tracker: ListExposureTracker<*, *>,
            itemView: View,
            adapterPosition: Int
        ) {
            val manager = tracker.layoutManager ?: return
            val child = manager.findViewByPosition(adapterPosition) ?: return
            // Posting to the child delays the report until after the current layout pass, when the
            // screen positions are settled.
            child.post {
                reportOnce(tracker)
            }
        }

        private fun reportOnce(tracker: ListExposureTracker<*, *>) {
            // pendingExposure is set only here and cleared only in detach, so only the first
            // attach after construction or detach starts a report. The flag also lets
            // reportIfResumed go ahead.
            if (tracker.pendingExposure.get()) return
            tracker.pendingExposure.set(true)
            tracker.reportExposure(fromResume = false)
        }
    }

    fun detach() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        recyclerView = null
        layoutManager = null
        adapter = null
        onExposed = null
        pendingExposure.set(false)
        lastRange = intArrayOf(-1, -1)
        paused.set(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused.set(true)
        lastRange = intArrayOf(-1, -1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // paused starts out false, so the first resume after construction reports nothing. Only a
        // resume that follows a pause reports.
        if (paused.get()) {
            paused.set(false)
            reportExposure(fromResume = false)
        }
    }

    fun reportIfResumed() {
        // This reports only after an attach has happened, while not paused and with the owner
        // RESUMED. Because it passes fromResume = true, the report is skipped unless a range has
        // been stored since the last pause.
        if (!pendingExposure.get()) return
        if (paused.get()) return
        val state = lifecycleOwner?.lifecycle?.currentState
        if (state == Lifecycle.State.RESUMED) {
            reportExposure(fromResume = true)
        }
    }

    private fun reportExposure(fromResume: Boolean) {
        val manager = layoutManager ?: return

        val range = ExposureRangeFinder.findVisibleRange(
            layoutManager = manager,
            parentLocation = parentLocation,
            itemLocation = itemLocation,
            exposureTop = exposureTop
        ) ?: return  // null 表示范围无效

        // 恢复时仅在已有上次范围时上报
        if (!fromResume || ExposureRangeFinder.isValidRange(lastRange)) {
            reportRange(range, skipIfSame = true)
        }
        // The range is stored even when the report was skipped, so a later resume report can go
        // ahead.
        lastRange = range
    }

    private fun reportRange(range: IntArray, skipIfSame: Boolean) {
        var i = range[0]
        val finalIdx = range[1]

        while (i <= finalIdx) {
            if (i >= 0) {
                // 跳过已上报的范围
                if (skipIfSame && !(i > lastRange[1] || lastRange[0] > i)) {
                    i++
                    continue
                }

                // 计算 adapter 数据索引
                val adapterIndex = i - itemOffset
                if (adapterIndex in 0 until (adapter?.itemCount ?: 0)) {
                    // 上报曝光
                    val item = adapter?.snapshot()?.getOrNull(adapterIndex) ?: return
                    onExposed?.invoke(item)
                }
            }
            i++
        }
    }

    fun setItemOffset(offset: Int) {
        itemOffset = offset
    }
}
