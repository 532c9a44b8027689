package editorlike

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.Flow

/** The UGC games the user likes (ui.editor.like.EditorGameLikeFragment), pages of 20. */
class EditorGameLikeViewModel(api: GparkApi) : ViewModel() {

    val flow: Flow<PagingData<UgcGameInfo.Games>> = api.fetchLikedUgcGames(PAGE_SIZE).cachedIn(viewModelScope)

    companion object {
        private const val PAGE_SIZE = 20
    }
}
