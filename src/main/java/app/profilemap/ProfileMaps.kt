/*
 * Controller extensions that add profile map tabs and published game items as Epoxy models. Each
 * model gets a stable id built from its data.
 */
package app.profilemap

import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.data.model.editor.ProfileMapTab
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

fun MetaEpoxyController.addProfileMapTab(
    item: ProfileMapTab,
    gameType: Int,
    position: Int,
    listListener: ProfileMapListener?
) {
    // The id the controller supplies is converted to Int and passed along to the model factory.
    add { id ->
        createProfileMapTabModel(item, gameType, position, listListener, id.toInt())
    }
}

fun createProfileMapTabModel(
    item: ProfileMapTab,
    gameType: Int,
    position: Int,
    listListener: ProfileMapListener?,
    id: Int
): EpoxyModel<*> {
    // The model id comes only from the tab type, so two tabs with the same type would share one
    // id.
    return ProfileMapTabItem(item, gameType, position, listListener).id("ProfileMapTab-${item.type}")
}

fun MetaEpoxyController.addPublishedUgc(
    item: UgcGameInfo.Games,
    position: Int,
    isMe: Boolean,
    listListener: ProfileMapListener?
) {
    // The id is keyed on the game id, so the same game keeps its model identity when positions
    // shift.
    add(PublishedUgcItem(item, position, isMe, listListener).id("publishedUgc_${item.id}"))
}
