/*
 * Builds the list of local creations: it loads filtered drafts, may restore one missing online id,
 * and fetches audit status for drafts that have ids. It then fetches online info for entries that
 * pass the status check, attaches both to the drafts and emits a single Success result.
 */
package mgs.interactor

import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.editor.EditorCreationCombineResult
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import app.logging.Logger2
import java.io.File
import app.data.base.Resource
import app.ugc.local.EditorLocalHelper

class LocalCreationListCollector(
    private val showCount: Int,
    private val draftFilter: (UgcDraftInfo) -> Boolean,
    private val interactor: EditorInteractor,
    private val onError: (String?) -> Unit,
    private val idSet: HashSet<String>,
) {

    suspend fun FlowCollector<Resource<EditorCreationCombineResult>>.invoke() {
        val localDraftList = EditorLocalHelper.getLocalGamesFiltered(count = showCount, filter = draftFilter).map {
            EditorCreationShowInfo(it, null)
        }.toMutableList()
        // A draft published after its last check but still without an online id gets its id restored
        localDraftList.find {
            // find takes only the first match, so each call restores at most one id. A draft
            // matches when its publish time is nonzero and later than its check time (check 100,
            // publish 200 passes), its id is empty, and its package name and path are set.
            val lastPublishTimestamp = it.draftInfo?.jsonConfig?.lastPublishTimestamp ?: 0L
            (it.draftInfo?.jsonConfig?.checkTime
                ?: 0L) < lastPublishTimestamp && lastPublishTimestamp != 0L && it.draftInfo?.jsonConfig?.id.isNullOrEmpty() && it.draftInfo?.jsonConfig?.packageName != null && it.draftInfo?.path != null
        }?.also {
            // If fetching the link or updating the file fails, the error is logged and ignored,
            // and the draft keeps no id.
            kotlin.runCatching {
                val shareUrl = interactor.api.fetchShareLink(it.draftInfo?.jsonConfig?.packageName).firstOrNull()?.data
                if (shareUrl != null) {
                    val result = EditorLocalHelper.updateId(File(it.draftInfo?.path), shareUrl)
                    Logger2.i("checkcheck, result:$result")
                    it.draftInfo?.jsonConfig?.id = shareUrl
                }
            }.getOrElse {
                Logger2.e("checkcheck, getOrElse:${it}")
            }
        }

        val onlineBindIdList = localDraftList.mapNotNull { it.draftInfo?.jsonConfig?.id }
        // When no draft has an online id, the local list is emitted as it is and no status lookups
        // are made.
        if (onlineBindIdList.isEmpty()) {
            emit(Resource.Success(EditorCreationCombineResult(localDraftList, false)))
            return
        }
        val localStatusList =
            interactor.loadStatusList(onlineBindIdList, onError)
        val onlineStatusList = localStatusList.mapNotNull {
            // Only status entries that have a ugid and audit status 3 are looked up online.
            if (!it.ugid.isNullOrEmpty() && it.auditStatus == 3) {
                it.ugid
            } else {
                null
            }
        }
        val onlineList = interactor.loadUgcInfoList(onlineStatusList, onError)
        val localStatusMap = localStatusList.associateBy { it.bizId }
        val onlineMap = onlineList.associateBy { it.id }
        // A draft with no matching status entry has its audit status, description and ugid set to
        // null. A draft whose ugid matches an online entry gets that info, and the entry's id is
        // added to the shared idSet.
        localDraftList.forEach { localInfo ->
            val localListOnlyInfo = localStatusMap[localInfo.draftInfo?.jsonConfig?.id]
            localInfo.draftInfo?.auditStatus = localListOnlyInfo?.auditStatus
            localInfo.draftInfo?.auditStatusDesc = localListOnlyInfo?.auditStatusDesc
            localInfo.draftInfo?.ugid = localListOnlyInfo?.ugid
            onlineMap[localInfo.draftInfo?.ugid]?.let {
                localInfo.ugcInfo = it
                idSet.add(it.id)
            }
        }
        emit(Resource.Success(EditorCreationCombineResult(localDraftList, false)))
    }
}
