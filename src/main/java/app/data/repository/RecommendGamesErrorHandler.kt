/*
 * Handles a recommend-list failure by printing the stack trace and emitting empty paging data
 * instead of rethrowing.
 */
package app.data.repository

import androidx.paging.PagingData
import com.talrotix.gpark.data.model.entity.HomePageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐游戏分页中的统一错误处理，将异常转化为空数据。
 */
private suspend fun FlowCollector<PagingData<HomePageEntity>>.handleRecommendGamesError(e: Throwable) {
    e.printStackTrace()
    emit(PagingData.empty())
}
