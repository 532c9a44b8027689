package choosehut

import com.talrotix.gpark.data.model.hut.HutArtResource
import com.talrotix.gpark.data.model.hut.HutInfo

/**
 * A row of the choose-main-home list: one of the user's homes with its art, or (hut null) the
 * "add" entry at the top; isChecked is the page's single choice.
 */
class MainHutItem(
    val hut: HutInfo?,
    val art: HutArtResource?,
    var isChecked: Boolean = false
) {
    val id: String? get() = hut?.id
}
