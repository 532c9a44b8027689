package app.statusbar.state

import app.core.BaseViewModel
import com.talrotix.gpark.data.model.VersionedValue
import com.talrotix.gpark.ui.core.statusbar.StatusBarState

class StatusBarVisibilityReducer(state: StatusBarState) : BaseViewModel<StatusBarState>(state) {

    // Stores the new value with the next version number
    fun setVisible(visible: Boolean) = setState {
        // The version rises by one on every call, e.g. 4 becomes 5, even when the flag is
        // unchanged.
        copy(
            isDarkText = isDarkText.let { VersionedValue(visible, it.version + 1) },
        )
    }
}
