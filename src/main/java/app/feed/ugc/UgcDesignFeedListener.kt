/*
 * Declares the callbacks for tap, long press and "more" on a design feed entry.
 */
package app.feed.ugc

import com.talrotix.gpark.data.model.outfit.UgcDesignFeed

interface UgcDesignFeedListener {
    fun onFeedClick(item: UgcDesignFeed, position: Int)
    fun onFeedLongClick(item: UgcDesignFeed, position: Int)
    fun onFeedMore(item: UgcDesignFeed, position: Int)
}
