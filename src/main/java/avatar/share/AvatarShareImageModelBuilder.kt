/*
 * Adds one image model to the collector, choosing the item class by item.background.type and using
 * the index as the model id.
 */
package avatar.share

import android.view.View
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositingImage

/**
 * Builder to select correct viewBinding item for provided data and adds it to the controller.
 *
 */
fun addImageItem(
    controller: ModelCollector,
    idx: Int,
    item: AvatarShareCompositingImage,
    clickListener: ((Int, AvatarShareCompositingImage, View) -> Unit)? = null
) {
    // A type other than 1, 2 or 3 adds no model, so that image is left out of the list.
    when (item.background.type) {
        1 -> {
            controller.add(AvatarShareImageListItemType1(idx, item).apply {
                setClickListener(clickListener)
                // Index ids stay unique only while each index is added once per build.
                id(idx.toLong())
            })
        }
        2 -> {
            controller.add(AvatarShareImageListItemType2(idx, item).apply {
                setClickListener(clickListener)
                id(idx.toLong())
            })
        }
        3 -> {
            controller.add(AvatarShareImageListItemType3(idx, item).apply {
                setClickListener(clickListener)
                id(idx.toLong())
            })
        }
    }
}
