/*
 * Declares the callbacks the design grid and tag tabs use. Long press also passes the pressed
 * view, which can serve as a menu anchor.
 */
package app.feed.ugc

import android.view.View
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag

interface UgcDesignListener {
    fun onProfileClick(item: UgcDesignProfile, position: Int)
    fun onProfileLongClick(itemView: View, item: UgcDesignProfile, position: Int)
    fun onTagClick(item: UgcDesignProfileTag, position: Int)
}
