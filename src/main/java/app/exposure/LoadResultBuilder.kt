package app.exposure

import app.data.base.Resource
import app.data.base.ResourceUtils
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType

/**
 * 加载结果构建助手
 * 统一 LoadResult 的创建
 */
object LoadResultBuilder {

    /**
     * 构建标准加载结果
     * @param hold 原有数据列表（可能为 null），非刷新时新数据直接追加到该列表
     * @param data API 返回的新数据（可能为 null）
     * @param isRefresh 是否为刷新
     * @param response API 返回的结果
     * @param isEnd 是否已无更多数据
     * @return Pair<LoadStatus, List<T>> 加载状态和合并后的列表
     */
    fun <T, H> buildLoadResult(
        hold: MutableList<T>?,
        data: List<T>?,
        isRefresh: Boolean,
        response: Resource<out H>,
        isEnd: Boolean
    ): Pair<LoadStatus, List<T>> {
        // Otherwise hold is appended to in place and returned as the same instance.
        val holdItems: MutableList<T> = if (isRefresh || hold == null) {
            mutableListOf()
        } else {
            hold
        }

        val status = LoadStatus()
        // A failed refresh still gets Refresh or RefreshEnd, with only the message set. A failed
        // load-more gets Fail whatever isEnd is.
        val type = if (isRefresh) {
            // 刷新操作的错误信息记录
            if (!ResourceUtils.isSuccess(response)) {
                status.message = ResourceUtils.getMessage(response) ?: ""
            }
            if (isEnd) LoadType.RefreshEnd else LoadType.Refresh
        } else {
            if (ResourceUtils.isSuccess(response)) {
                if (isEnd) LoadType.End else LoadType.LoadMore
            } else {
                status.message = ResourceUtils.getMessage(response) ?: ""
                LoadType.Fail
            }
        }
        status.status = type

        // Appended whatever the status, including on failure.
        data?.let { holdItems.addAll(it) }

        return status to holdItems
    }
}
