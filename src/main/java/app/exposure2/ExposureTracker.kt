/*
 * Measures how much of each visible RecyclerView item lies inside the list's bounds along the
 * horizontal axis, and reports video items to an ExposureListener. computeVisibleRatios turns
 * positions into width percentages, findBestItem picks the focused video item, and checkVisibility
 * turns these into select, attach and detach callbacks. itemStates keeps attach and detach from
 * repeating while a position's state is unchanged. recyclerView must be set, through
 * onScrollStateChanged or directly, before any check does anything.
 */
package app.exposure2

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrotix.gpark.data.model.gamecover.VideoGameCover

/**
 * visibleThreshold is a percentage on the same 0–100 scale as the computed ratios.
 */
class ExposureTracker(private val visibleThreshold: Int) {
    var recyclerView: RecyclerView? = null
    var listener: ExposureListener? = null
    
    // 每个位置最近一次通知的状态（"Attached" / "Detached"）
    private val itemStates = mutableMapOf<Int, String>()
    
    /**
     * Posting runs the check after work already queued on the RecyclerView, and the forced check
     * only selects the focused item, skipping the attach/detach pass.
     */
    fun refreshLater() {
        recyclerView?.post {
            postRefresh(this)
        }
    }
    
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        this.recyclerView = recyclerView
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkVisibility(force = false)
        }
    }

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        checkVisibility(force = false)
    }
    
    /**
     * Sends onItemDetached for every visible video item whatever its ratio, and leaves itemStates
     * unchanged.
     */
    fun notifyVisibleItems() {
        val ratios = computeVisibleRatios() ?: return
        ratios.forEach { (position, _) ->
            if (isVideoItem(position)) {
                listener?.onItemDetached(position)
            }
        }
    }
    
    fun checkVisibility(force: Boolean) {
        val ratios = computeVisibleRatios() ?: return
        // If no video item reaches the threshold, nothing is selected, but the detach pass still
        // runs.
        val focused = findBestItem(ratios)
        
        if (focused != null && focused.first < 0) return
        
        // onItemSelected fires on every call while a video item stays focused; marking it Attached
        // stops the pass below from also sending onItemAttached for it.
        if (focused != null && isVideoItem(focused.first)) {
            listener?.onItemSelected(focused.first)
            itemStates[focused.first] = "Attached"
        }
        
        if (force) return
        
        ratios.forEach { (position, ratio) ->
            if (isVideoItem(position)) {
                if (ratio < visibleThreshold) {
                    if (itemStates[position] != "Detached") {
                        itemStates[position] = "Detached"
                        listener?.onItemDetached(position)
                    }
                } else {
                    // The focused position is excluded here so it receives onItemSelected instead
                    // of onItemAttached.
                    if (itemStates[position] != "Attached" && position != focused?.first) {
                        itemStates[position] = "Attached"
                        listener?.onItemAttached(position)
                    }
                }
            }
        }
    }
    
    fun isVideoItem(position: Int): Boolean {
        recyclerView?.adapter ?: return false
        // Any exception, such as an adapter that is not a GameCoverAdapter or an out-of-range
        // position, counts as not a video item.
        return runCatching { 
            (recyclerView?.adapter as GameCoverAdapter).getItem(position) is VideoGameCover 
        }.getOrDefault(false)
    }
    
    fun computeVisibleRatios(): Map<Int, Int>? {
        val rv = recyclerView ?: return null
        rv.adapter ?: return null
        // Requires a LinearLayoutManager; the cast throws for any other layout manager.
        val lm = rv.layoutManager as LinearLayoutManager
        val start = lm.findFirstVisibleItemPosition()
        val end = lm.findLastVisibleItemPosition()
        
        val container = Rect()
        rv.getGlobalVisibleRect(container)
        val ratios = mutableMapOf<Int, Int>()
        
        start.rangeTo(end).forEach { position ->
            val child = lm.findViewByPosition(position) ?: return null
            
            val childWidth = child.width
            val visibleRect = Rect()
            child.getGlobalVisibleRect(visibleRect)
            
            // 条目宽度在列表可见区域内所占的百分比，最大为 100
            val visibleEnd = (if (visibleRect.right >= container.right) {
                container.right - visibleRect.left
            } else {
                visibleRect.right - container.left
            }) * 100 / childWidth
            
            ratios[position] = visibleEnd.coerceAtMost(100)
        }
        return ratios
    }
    
    /**
     * Returns the lowest position that is a video item at or above the threshold, as (position,
     * ratio), or null when none qualifies.
     */
    fun findBestItem(ratios: Map<Int, Int>): Pair<Int, Int>? {
        return ratios.entries
            .sortedBy { it.key }
            .firstOrNull { entry -> 
                isVideoItem(entry.key) && entry.value >= visibleThreshold 
            }
            ?.let { it.toPair() }
    }
    
    companion object {
        private fun postRefresh(tracker: ExposureTracker) {
            tracker.checkVisibility(force = true)
        }
    }
}
