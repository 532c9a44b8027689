package app.paging2

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * The load-more footer of a [BindingAdapter]: turns paging on, sets the footer view and the
 * listener, and ends each page, over the list library's load-more module.
 */
class LoadMoreHelper(private val module: BaseLoadMoreModule) {

    fun setEnableLoadMore(enable: Boolean) {
        module.isEnableLoadMore = enable
    }

    /** The footer shown while paging (loading, failed, end). */
    fun setEmptyView(view: BaseLoadMoreView) {
        module.loadMoreView = view
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) = module.setOnLoadMoreListener(listener)

    fun loadMoreComplete() = module.loadMoreComplete()

    fun loadMoreEnd() = module.loadMoreEnd()

    fun loadMoreFail() = module.loadMoreFail()
}
