package app.plot

import androidx.lifecycle.ViewModel
import app.data.repository.PlotRepository
import app.data.base.Resource
import com.talrotix.gpark.data.model.plot.PlotTemplateCollection
import com.talrotix.gpark.data.model.plot.PlotTemplateList
import com.talrotix.gpark.data.model.plot.PlotTemplateStyle
import com.talrotix.gpark.data.model.plot.PlotTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The story ("moment") templates, grouped as the server sends them: a title per group, then the
 * group's templates in one scrolling row or as a grid.
 */
class PlotViewModel(
    private val api: PlotRepository,
    private val accountStore: mgs.interactor.AccountStore,
) : ViewModel() {

    // Templates whose use was counted since the list was last loaded.
    private val counted = HashSet<String>()

    val featPlotList: Flow<Result<List<Any>>> = api.featPlotTemplateListV2()
        .filter { it !is Resource.Loading && it !is Resource.Idle }
        .map { resource ->
            val data = resource.data
            if (resource is Resource.Success<*> && data != null) Result.success(data.toItems())
            else Result.failure(resource.throwable ?: IllegalStateException(resource.message ?: "load failed"))
        }
        .catch { emit(Result.failure(it)) }

    /**
     * The list was (re)loaded with the server's counts, so every template may be counted again.
     */
    fun clearUnRead() {
        counted.clear()
    }

    /**
     * Records one use of a template the user just played; emits true when it was recorded and not
     * already counted since the list loaded.
     */
    fun hasUnread(templateId: String): Flow<Boolean> {
        if (!accountStore.isLoggedIn() || !counted.add(templateId)) return emptyFlow()
        return api.plotTemplateLoveDo(templateId)
            .onEach { if (!it) counted.remove(templateId) }
            .onCompletion { if (it != null) counted.remove(templateId) }
    }

    private fun PlotTemplateList.toItems(): List<Any> = dataList.filter { it.support() }.flatMap { style ->
        val templates = style.socialPlotTemplateDTOList.orEmpty().map { it.copy(localStyle = style.pstyle) }
        if (templates.isEmpty()) return@flatMap emptyList<Any>()
        val title = PlotTitle(style.pname.orEmpty(), style.picon, null)
        if (style.pstyle == PlotTemplateStyle.TYPE_1_ROW_N_COLUMN) {
            listOf(title, PlotTemplateCollection(templates))
        } else {
            listOf(title) + templates
        }
    }
}
