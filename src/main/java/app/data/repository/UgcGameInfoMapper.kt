/*
 * A collector that turns each incoming UgcGameInfo into one PostCardResult and forwards it
 * downstream. Each game is mapped through repository.noticeMapper with userInfo. The last field is
 * the first game's orderId, and null games give an empty list and a null orderId.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.user.MetaUserInfo
import kotlinx.coroutines.flow.FlowCollector

class UgcGameInfoMapper(
    private val collector: FlowCollector<PostCardResult>,
    private val repository: EditorRepository,
    private val userInfo: MetaUserInfo
) : FlowCollector<UgcGameInfo> {
    override suspend fun emit(value: UgcGameInfo) {
        collector.emit(
            PostCardResult(
                value.releaseCount,
                value.end,
                value.games?.map { repository.noticeMapper.map(it, userInfo) }.orEmpty(),
                value.games?.firstOrNull()?.orderId,
            )
        )
    }
}
