package router

import androidx.fragment.app.Fragment
import app.navigation.KolLabelNavigator
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo

/**
 * The label picker sheet; the chosen label (or null) comes back through onSelected.
 */
object LabelPickerDialog {

    fun show(
        fragment: Fragment,
        list: List<CommonLabelInfo>,
        requestKey: String,
        onSelected: (CommonLabelInfo?) -> Unit
    ) {
        KolLabelNavigator.openKolGameLabelDialog(fragment, list, requestKey, onSelected)
    }
}
