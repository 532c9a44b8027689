/*
 * A Flow that, on each collection, collects upstream through a UgcGameInfoMapper. Every
 * UgcGameInfo emitted upstream reaches the collector as one PostCardResult, built with the given
 * repository and userInfo.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.user.MetaUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyCreationUgcFlow(
    private val upstream: Flow<UgcGameInfo>,
    private val repository: EditorRepository,
    private val userInfo: MetaUserInfo
) : Flow<PostCardResult> {

    override suspend fun collect(collector: FlowCollector<PostCardResult>) {
        upstream.collect(UgcGameInfoMapper(collector, repository, userInfo))
    }
}
