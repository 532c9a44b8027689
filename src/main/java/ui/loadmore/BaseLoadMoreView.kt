/*
 * Adapts the list library's load-more footer to this package's LoadMoreStatus and abstract view
 * getters. The library passes its own status to convert, which maps it by enum name and hands it
 * to bindStatus. The library's root and per-state getters are routed to createFooterView and to
 * the subclass's four getters, so both paths use the same views.
 */
package ui.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Subclasses supply the four state views; bindStatus keeps exactly one of them visible at a time.
 * It is a list-library load-more view, so an adapter's loadMoreModule can show it.
 */
abstract class BaseLoadMoreView : com.chad.library.adapter.base.loadmore.BaseLoadMoreView() {
    /**
     * 返回loadMore的视图
     */
    abstract fun createFooterView(parent: ViewGroup): View?

    /**
     * 根据状态绑定视图显示
     * GONE:不显示视图，
     * VISIBLE:显示视图
     */
    open fun bindStatus(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus?) {
        // A null status leaves every view's visibility as it was.
        when (loadMoreStatus) {
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getCompleteView(holder), false)
                setViewVisible(getFailView(holder), false)
                setViewVisible(getEndView(holder), false)
            }
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), true)
                setViewVisible(getFailView(holder), false)
                setViewVisible(getEndView(holder), false)
            }
            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), false)
                setViewVisible(getFailView(holder), true)
                setViewVisible(getEndView(holder), false)
            }
            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getCompleteView(holder), false)
                setViewVisible(getFailView(holder), false)
                setViewVisible(getEndView(holder), true)

            }
            else -> {}
        }
    }

    /**
     * 获取加载中View时
     */
    abstract override fun getLoadingView(holder: BaseViewHolder): View
    /**
     * 获取加载完成View时
     */
    protected abstract fun getCompleteView(holder: BaseViewHolder): View
    /**
     * 获取加载失败View时
     */
    protected abstract fun getFailView(holder: BaseViewHolder): View

    /**
     * 加载结束
     */
    protected abstract fun getEndView(holder: BaseViewHolder): View

    /**
     * A null footer becomes a plain empty View, so the library always receives a root.
     */
    override fun getRootView(parent: ViewGroup): View = createFooterView(parent) ?: View(parent.context)

    override fun getLoadComplete(holder: BaseViewHolder): View = getCompleteView(holder)

    override fun getLoadEndView(holder: BaseViewHolder): View = getEndView(holder)

    override fun getLoadFailView(holder: BaseViewHolder): View = getFailView(holder)

    /**
     * valueOf matches by name and throws IllegalArgumentException if the library status is not
     * named Complete, Loading, Fail or End.
     */
    override fun convert(
        holder: BaseViewHolder,
        position: Int,
        loadMoreStatus: com.chad.library.adapter.base.loadmore.LoadMoreStatus
    ) = bindStatus(holder, position, LoadMoreStatus.valueOf(loadMoreStatus.name))

    private fun setViewVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden state views take no space in the footer.
        view.visibility = if(visible) View.VISIBLE else View.GONE
    }

}
