/*
 * Adds one birthday option row to an Epoxy model collector, with fixed colour resources for both
 * states.
 */
package app.startup2.birthday

import app.resources.ColorRes
import com.talrotix.gpark.data.model.account.AgeOption
import com.airbnb.epoxy.ModelCollector

fun ModelCollector.addBirthdayItems(
    item: AgeOption,
    selected: Boolean,
    listener: AgeSelectListener
) {
    // The model id is item.age, so each age should appear only once per build for Epoxy to tell
    // rows apart.
    add(
        SelectBirthdayItem(
            item,
            selected,
            ColorRes.unselectedBgTint,
            ColorRes.selectedBgTint,
            ColorRes.unselectedTvColor,
            ColorRes.selectedTvColor,
            listener
        )
            .id(item.age)
    )
}
