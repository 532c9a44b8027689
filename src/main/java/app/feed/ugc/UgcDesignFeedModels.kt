/*
 * Adds one UgcDesignFeedItem to an epoxy controller, with an id built from the index and the
 * feed's id.
 */
package app.feed.ugc

import com.talrotix.gpark.data.model.outfit.UgcDesignFeed
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

fun MetaEpoxyController.addFeedItem(
    feed: UgcDesignFeed,
    position: Int,
    currentUuid: String,
    index: Int,
    listener: UgcDesignFeedListener
) {
    // Because the index is part of the id, the same feed at two indexes gets two distinct ids.
    add(
        UgcDesignFeedItem(
            item = feed,
            position = position,
            uuid = currentUuid,
            listener = listener
        ).id("UgcDesignFeed-$index-${feed.feedId}")
    )
}
