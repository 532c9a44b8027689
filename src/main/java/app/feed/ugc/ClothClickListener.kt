/*
 * Declares the callback that cloth items use to report taps with their position.
 */
package app.feed.ugc

import com.talrotix.gpark.data.model.outfit.ProfileCurrentCloth

interface ClothClickListener {
    fun onClothClick(item: ProfileCurrentCloth, position: Int)
}
