/*
 * Adds design and tab models to a MetaEpoxyController. Each public add function wraps a private
 * factory in the controller's add block, and all of them share one UgcDesignListener. Each factory
 * gives its model a prefixed id.
 */
package app.feed.ugc

import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

fun MetaEpoxyController.addUgcDesignItems(
    item: UgcDesignProfile,
    isMe: Boolean,
    position: Int,
    listener: UgcDesignListener
) {
    add {
        createUgcDesignItem(item, isMe, position, listener, it)
    }
}

private fun createUgcDesignItem(
    item: UgcDesignProfile,
    isMe: Boolean,
    position: Int,
    listener: UgcDesignListener,
    customSpanSize: Int,
): EpoxyModel<*> {
    // Design ids come from itemId, so two designs with equal itemId get the same model id.
    return ProfileUgcDesignItem(item, isMe, position, listener).id("ProfileUgcDesign-${item.itemId}")
}

fun MetaEpoxyController.addUgcDesignTabs(
    item: UgcDesignProfileTag,
    tagCode: Int,
    position: Int,
    listener: UgcDesignListener
) {
    add {
        createUgcDesignTab(item, tagCode, position, listener, it)
    }
}

private fun createUgcDesignTab(
    item: UgcDesignProfileTag,
    tagCode: Int,
    position: Int,
    listener: UgcDesignListener,
    customSpanSize: Int,
): EpoxyModel<*> {
    // Tabs are keyed by their code. The same tagCode, the selected code, is passed to every tab so
    // each one can compare itself against it.
    return ProfileUgcDesignTabItem(item, tagCode, position, listener).id("ProfileUgcDesignTab-${item.code}")
}
