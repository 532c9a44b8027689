/*
 * Adds one cloth model to a MetaEpoxyController: addClothItems wraps createClothItem in the
 * controller's add block, and createClothItem builds a ProfileUgcClothItem that holds the listener
 * and position.
 */
package app.feed.ugc

import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.data.model.outfit.ProfileCurrentCloth
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

fun MetaEpoxyController.addClothItems(
    item: ProfileCurrentCloth,
    position: Int,
    listener: ClothClickListener
) {
    add {
        createClothItem(item, position, listener, it)
    }
}

private fun createClothItem(
    item: ProfileCurrentCloth,
    position: Int,
    listener: ClothClickListener,
    customSpanSize: Int,
): EpoxyModel<*> {
    // The "ProfileUgcCloth-" prefix keeps these ids apart from the design and tab ids, which also
    // end in an item key.
    return ProfileUgcClothItem(item, position, listener).id("ProfileUgcCloth-${item.itemId}")
}
