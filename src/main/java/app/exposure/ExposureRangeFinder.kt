package app.exposure

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 可见范围查找工具
 * 负责在 RecyclerView 中查找可见的 item 范围
 */
object ExposureRangeFinder {

    /**
     * 获取指定位置的 View 及其屏幕坐标
     * @param position item 在 RecyclerView 中的位置
     * @param locationBuffer 用于接收屏幕坐标的缓冲区
     * @param layoutManager RecyclerView 的布局管理器
     * @return 可能为 null 的 View
     */
    fun findViewAt(
        position: Int,
        locationBuffer: IntArray,
        layoutManager: LinearLayoutManager
    ): View? {
        // The buffer is written only when a view is laid out at the position; otherwise it keeps
        // its earlier values.
        val view = layoutManager.findViewByPosition(position)
        return if (view != null) {
            view.getLocationOnScreen(locationBuffer)
            view
        } else {
            null
        }
    }

    /**
     * 查找第一个位于曝光区域内的 item 的索引
     * @param layoutManager RecyclerView 的布局管理器
     * @param parentLocation 用于接收 item 屏幕坐标的缓冲区
     * @param itemLocation 参考坐标，其纵坐标减去 item 高度为下限
     * @param exposureTop item 纵坐标允许的最大值
     * @return 第一个可见 item 的索引，找不到时返回 -2
     */
    fun findFirstVisibleIndex(
        layoutManager: LinearLayoutManager,
        parentLocation: IntArray,
        itemLocation: IntArray,
        exposureTop: Int
    ): Int {
        // An item counts when its screen top lies in [itemLocation[1] - height, exposureTop]. For
        // example, with 500, height 200 and 1200, a top of 250 is skipped and a top of 350 counts.
        var firstIndex = layoutManager.findFirstVisibleItemPosition()
        // -2 means no view is laid out at the start position.
        var child = findViewAt(firstIndex, parentLocation, layoutManager) ?: return -2

        // 从最小可见索引开始向后扫描
        while (itemLocation[1] - child.height > parentLocation[1] ||
            parentLocation[1] > exposureTop
        ) {
            // Running past the laid-out views returns -2, so a list where nothing qualifies yields
            // -2.
            firstIndex++
            // 没有更多元素了
            child = findViewAt(firstIndex, parentLocation, layoutManager) ?: return -2
        }
        return firstIndex
    }

    /**
     * 查找最后一个位于曝光区域内的 item 的索引
     * @param layoutManager RecyclerView 的布局管理器
     * @param parentLocation 用于接收 item 屏幕坐标的缓冲区
     * @param itemLocation 参考坐标，其纵坐标减去 item 高度为下限
     * @param exposureTop item 纵坐标允许的最大值
     * @return 最后一个可见 item 的索引，找不到时返回 -2
     */
    fun findLastVisibleIndex(
        layoutManager: LinearLayoutManager,
        parentLocation: IntArray,
        itemLocation: IntArray,
        exposureTop: Int
    ): Int {
        var lastIndex = layoutManager.findLastVisibleItemPosition()
        var child = findViewAt(lastIndex, parentLocation, layoutManager) ?: return -2

        // 从最大可见索引开始向前扫描
        while (itemLocation[1] - child.height > parentLocation[1] ||
            parentLocation[1] > exposureTop
        ) {
            // Mirrors the forward scan, moving toward lower positions.
            lastIndex--
            // 没有更多元素了
            child = findViewAt(lastIndex, parentLocation, layoutManager) ?: return -2
        }
        return lastIndex
    }

    /**
     * 查找可见范围 [firstIndex, lastIndex]
     * @param layoutManager RecyclerView 的布局管理器
     * @param parentLocation 用于接收 item 屏幕坐标的缓冲区
     * @param itemLocation 参考坐标，其纵坐标减去 item 高度为下限
     * @param exposureTop item 纵坐标允许的最大值
     * @return [firstIndex, lastIndex] 或 null（范围无效时）
     */
    fun findVisibleRange(
        layoutManager: LinearLayoutManager,
        parentLocation: IntArray,
        itemLocation: IntArray,
        exposureTop: Int
    ): IntArray? {
        // Both scans write to the same buffer, so afterwards it holds the last view checked by the
        // backward scan.
        val firstVisibleIdx = findFirstVisibleIndex(
            layoutManager,
            parentLocation,
            itemLocation,
            exposureTop
        )
        val lastVisibleIdx = findLastVisibleIndex(
            layoutManager,
            parentLocation,
            itemLocation,
            exposureTop
        )

        // 检查范围是否有效
        return if (firstVisibleIdx < 0 || lastVisibleIdx < 0 || firstVisibleIdx > lastVisibleIdx) {
            null
        } else {
            intArrayOf(firstVisibleIdx, lastVisibleIdx)
        }
    }

    /**
     * 检查范围是否有效（首尾都不是 -1）
     * @param range [firstIndex, lastIndex]
     * @return true 表示范围有效
     */
    fun isValidRange(range: IntArray): Boolean {
        val first = range.firstOrNull() ?: return false
        val last = range.lastOrNull() ?: return false
        // Only the -1 reset marker and empty arrays are rejected; -2 passes.
        return first != -1 && last != -1
    }
}
