/*
 * Reports each list item's model once as it scrolls into view, for a RecyclerView driven by a
 * LinearLayoutManager. Construction wires it up: it observes pause and resume, and it hooks the
 * adapter's attach listener so the first attached item triggers an initial exposure. Each
 * doExposure asks ExposureCalculator for the current visible edge range. Only positions outside
 * the previously stored range go to the callback, and the new range then replaces the old one in
 * mEdgePosSe. Pausing resets that range, so resuming reports the whole visible range again;
 * doOnDestroy drops every reference.
 */
package com.talrotix.gpark.function.drabero

import adapter.ItemAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import exposure.ExposureCalculator
import listutil.ListHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 游戏评价统计分析 Helper
 */
class DrabeRoAnalyticHelper<T, VB : ViewBinding>(
    private val exposureIntervalVerticalRatio: Int,
    private var lifecycleOwner: LifecycleOwner?,
    private var recyclerView: RecyclerView?,
    private var offsetPositionStart: Int,
    private var offsetItemCount: Int,
    private var adapter: ItemAdapter<T, VB>?,
    private var exposureCallback: ((T) -> Unit)?
) : LifecycleObserver {

    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Set between ON_PAUSE and ON_RESUME; while set, checkExposureOnResume does nothing.
     */
    private val mPause = AtomicBoolean(false)
    private val isInitialized = AtomicBoolean(false)
    /**
     * Last reported range as [first, last] positions; -1..-1 contains no valid position, so after
     * a reset every visible item is reported again.
     */
    private var mEdgePosSe = intArrayOf(-1, -1)

    private val firstVisibleItemPos = IntArray(2)
    private val lastVisibleItemPos = IntArray(2)

    init {
        doInit()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mPause.set(true)
        mEdgePosSe = intArrayOf(-1, -1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (mPause.get()) {
            mPause.set(false)
            // Runs only after a real pause, with scrolling false so the whole visible range is
            // reported against the range cleared in onPause.
            doExposure(false)
        }
    }

    /**
     * 曝光
     * @param scrolling 为 false 时直接曝光当前可见范围
     */
    fun doExposure(scrolling: Boolean) {
        val manager = linearLayoutManager ?: return
        val newEdgePos = ExposureCalculator.calculate(
            manager,
            firstVisibleItemPos,
            lastVisibleItemPos, exposureIntervalVerticalRatio
        ) ?: return
        // Non-scrolling calls always report, but checkExposured true still skips positions already
        // inside mEdgePosSe.
        if (!scrolling || ExposureCalculator.isDifferent(mEdgePosSe)) {
            doInternalExposure(newEdgePos, true)
        }
        // Stored even when nothing was reported, so the next call filters against this range.
        mEdgePosSe = newEdgePos
    }


    fun doOnDestroy() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
        recyclerView = null
        linearLayoutManager = null
        adapter = null
        exposureCallback = null
        isInitialized.set(false)
        mEdgePosSe = intArrayOf(-1, -1)
        mPause.set(false)
    }

    fun setOffsetPositionStart(offsetPositionStart: Int) {
        this.offsetPositionStart = offsetPositionStart
    }

    private fun doInit() {
        linearLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager

        lifecycleOwner?.lifecycle?.addObserver(this)

        adapter?.setOnAttachedListener { holder, pos ->
            val itemView = linearLayoutManager?.findViewByPosition(pos)
            // If the view is not laid out yet (findViewByPosition gives null), nothing is posted
            // and the flag stays unset, so a later attach tries again.
            itemView?.post {
                // 只在首次 attach 时做一次曝光
                if (isInitialized.get()) return@post
                isInitialized.set(true)
                doExposure(false)
            }
        }
    }

    private fun doInternalExposure(curEdgePosSe: IntArray, checkExposured: Boolean) {
        for (i in curEdgePosSe[0]..curEdgePosSe[1]) {
            if (i < 0) continue
            // Example: previous range 0..2 and new range 1..4, so only positions 3 and 4 reach the
            // callback.
            if (checkExposured && i in mEdgePosSe[0]..mEdgePosSe[1]) continue

            // Maps a list position to a data index; with offsetPositionStart 1, position 1 is item
            // 0, and position 0 gives -1 and is skipped.
            val originalPos = i - offsetPositionStart
            if (originalPos in 0 until (adapter?.itemCount ?: 0)) {
                // A missing list or item ends the whole loop, not just this position.
                val currentList = adapter?.currentSource() ?: return
                val model = ListHelper.getItem(currentList, originalPos) ?: return
                exposureCallback?.invoke((model))
            }
        }
    }

    fun checkExposureOnResume() {
        // Does nothing before the first attach-triggered exposure or while paused.
        if (!isInitialized.get() || mPause.get()) return
        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            doExposure(true)
        }
    }
}
