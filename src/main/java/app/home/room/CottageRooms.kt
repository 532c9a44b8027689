/*
 * Adds a CottageRoomItem to an Epoxy model collector under an id the caller chooses.
 */
package app.home.room

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.data.model.room.House
import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.addCottageRoomItem(
    id: Int,
    item: House,
    itemWidth: Int,
    noinline onClick: (item: House) -> Unit,
) {
    val model: EpoxyModel<View> = CottageRoomItem(item, itemWidth, onClick)
    // Epoxy ids are Long, so the Int id is widened before the model is added.
    model.id(id.toLong())
    add(model)
}
