package app.editor.create

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ApiService
import app.ugc.local.EditorLocalHelper
import app.ugc.local.copyProjectFilesCoroutine
import app.ugc.local.rewriteJsonFileCoroutine
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.data.model.editor.cloud.UgcCloudProject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The create page's "mine" tab: my local drafts merged with my cloud projects (a draft and a cloud
 * project with the same fileId are one creation), newest first, paged by the cloud list; and what
 * the tab does to a draft (copy, rename, delete).
 */
open class EditorViewModel(private val api: ApiService) : ViewModel() {

    private val _toast = MutableLiveData<String?>()
    val toastLiveData: LiveData<String?> = _toast

    private val _loadState = MutableLiveData<Pair<LoadStatus, List<EditorCreationShowInfo>?>>()
    val loadStateLiveData: LiveData<Pair<LoadStatus, List<EditorCreationShowInfo>?>> = _loadState

    private val _fileResult = MutableLiveData<File?>()
    val fileResultLiveData: LiveData<File?> = _fileResult

    /** (how many creations, the cloud project limit). */
    private val _count = MutableLiveData<Pair<Int, Long>>()
    val countLiveData: LiveData<Pair<Int, Long>> = _count

    /** Set while a draft the tab opened is launching. */
    var isLaunchInProgress = false

    private val creations = mutableListOf<EditorCreationShowInfo>()
    private var lastCloudId: Long? = null
    private var maxCloud = DEFAULT_MAX_CLOUD
    private var loading = false
    private var restoring = false

    /** True while a draft is being copied, renamed or deleted; the tab then reloads on resume. */
    fun isRestoring(): Boolean = restoring

    fun refreshData() {
        if (loading) return
        loading = true
        viewModelScope.launch {
            val drafts = withContext(Dispatchers.IO) { runCatching { EditorLocalHelper.getLocalGamesFiltered() }.getOrDefault(emptyList()) }
            val list = drafts.map { EditorCreationShowInfo(draftInfo = it) }.toMutableList()
            val page = runCatching { api.getAllCloudProjects(PAGE_SIZE, null) }.getOrNull()
            runCatching { api.getProjectLimit() }.getOrNull()?.data?.let { maxCloud = it.maxCloudProject }
            loading = false
            if (page == null || page.code != 200) {
                _toast.value = page?.message
                show(LoadType.Fail, page?.message.orEmpty(), creations.ifEmpty { null })
                return@launch
            }
            val projects = page.data.orEmpty()
            lastCloudId = projects.lastOrNull()?.id
            merge(list, projects)
            fetchAuditStatus(list)
            creations.clear()
            creations.addAll(list)
            show(if (projects.size < PAGE_SIZE) LoadType.RefreshEnd else LoadType.Refresh, "", creations.toList())
        }
    }

    fun loadMore() {
        val since = lastCloudId
        if (loading || since == null) return
        loading = true
        viewModelScope.launch {
            val page = runCatching { api.getAllCloudProjects(PAGE_SIZE, since) }.getOrNull()
            loading = false
            if (page == null || page.code != 200) {
                show(LoadType.Fail, page?.message.orEmpty(), creations.toList())
                return@launch
            }
            val projects = page.data.orEmpty()
            lastCloudId = projects.lastOrNull()?.id ?: since
            merge(creations, projects)
            show(if (projects.size < PAGE_SIZE) LoadType.End else LoadType.LoadMore, "", creations.toList())
        }
    }

    /** Copies the draft at [path] into a new draft beside it; the copy (or null) comes out of [fileResultLiveData]. */
    fun openDraft(path: String) = fileJob {
        _fileResult.value = withContext(Dispatchers.IO) { File(path).copyProjectFilesCoroutine(false) }
    }

    fun renameDraft(newName: String, path: String) = fileJob {
        val done = withContext(Dispatchers.IO) { File(path).rewriteJsonFileCoroutine { it.name = newName } }
        if (done) refreshData() else _toast.value = null
    }

    /** Deletes the local draft and, for a creation backed up in the cloud, its cloud project. */
    fun deleteDraft(info: EditorCreationShowInfo, context: Context) = fileJob {
        info.cloudProject?.let { project ->
            val result = runCatching { api.deleteAllInProjects(project.projectId) }.getOrNull()
            if (result == null || result.code != 200) {
                _toast.value = result?.message
                show(LoadType.Update, "", creations.toList())
                return@fileJob
            }
        }
        info.draftInfo?.path?.let { withContext(Dispatchers.IO) { File(it).deleteRecursively() } }
        creations.remove(info)
        show(LoadType.Update, "", creations.toList())
    }

    private fun fileJob(block: suspend () -> Unit) {
        restoring = true
        viewModelScope.launch {
            try {
                block()
            } finally {
                restoring = false
            }
        }
    }

    private fun show(type: LoadType, message: String, list: List<EditorCreationShowInfo>?) {
        _loadState.value = LoadStatus(message = message, status = type) to list
        _count.value = creations.size to maxCloud
    }

    private fun merge(list: MutableList<EditorCreationShowInfo>, projects: List<UgcCloudProject>) {
        for (project in projects) {
            val local = list.firstOrNull { it.draftInfo?.jsonConfig?.fileId == project.projectId }
            if (local == null) list.add(EditorCreationShowInfo(cloudProject = project)) else local.cloudProject = project
        }
        list.sortByDescending { it.showTime }
    }

    /** Each draft's review state (by its fileId), where the server knows it. */
    private suspend fun fetchAuditStatus(list: List<EditorCreationShowInfo>) {
        val drafts = list.mapNotNull { info -> info.draftInfo?.let { d -> d.jsonConfig.fileId?.let { it to d } } }.toMap()
        if (drafts.isEmpty()) return
        val status = runCatching { api.getEditorLocalStatusList(hashMapOf("bizIdList" to drafts.keys.toList())) }.getOrNull()
        status?.data?.list?.forEach { item ->
            drafts[item.bizId]?.apply {
                auditStatus = item.auditStatus
                auditStatusDesc = item.auditStatusDesc
                ugid = item.ugid
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20L
        /** The cloud project limit until the server's is known. */
        private const val DEFAULT_MAX_CLOUD = 30L
    }
}
