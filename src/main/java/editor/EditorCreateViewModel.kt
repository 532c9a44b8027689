package editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the create page (template and mine tabs). */
class EditorCreateViewModel : ViewModel() {

    private val _showState = MutableLiveData<Boolean>()
    /** Emits when the tabs can be built. */
    val showState: LiveData<Boolean> = _showState

    private val _tabSwitch = MutableLiveData<Pair<Boolean, Int>>()
    /** (move the pager, tab position). */
    val tabSwitch: LiveData<Pair<Boolean, Int>> = _tabSwitch

    private var fromBottomTab = false
    private var needRefresh = false

    fun setFromBottomTab(fromBottomTab: Boolean) {
        this.fromBottomTab = fromBottomTab
    }

    fun fetchData() {
        _showState.value = true
    }

    fun selectTab(dispatch: Boolean, position: Int) {
        needRefresh = false
        _tabSwitch.value = dispatch to position
    }

    fun shouldRefresh(): Boolean = needRefresh
}
