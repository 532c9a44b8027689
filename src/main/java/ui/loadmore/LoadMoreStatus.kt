package ui.loadmore

/**
 * Footer states; bindStatus shows exactly one view for each of them.
 */
enum class LoadMoreStatus {
    /** 完成 */
    Complete,
    /** 加载中 */
    Loading,
    /** 加载失败 */
    Fail,
    /** 加载结束 */
    End
}
