/*
 * Adds a language row to an Epoxy controller under an id built from the language code and the
 * system flag.
 */
package app.locale.ui

import com.airbnb.epoxy.EpoxyController
import com.talrotix.gpark.data.model.locale.LanguageOption

fun addLanguageOption(
    controller: EpoxyController,
    item: LanguageOption,
    isSelect: Boolean,
    onSelect: (LanguageOption) -> Unit
) {
    // isSystem is part of the id, so the system option and an explicit option for the same
    // language get distinct ids: a code c yields c_true and c_false.
    controller.add(
        LanguageOptionItem(item, isSelect, onSelect)
            .id("${item.language.allPlatformsLangCode}_${item.isSystem}")
    )
}
