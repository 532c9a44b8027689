package builder

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.text.LoadEnd
import app.model.text.addDivider
import app.model.text.addEmpty
import app.model.text.loadMoreFooter
import app.model.text.spacer
import app.resources.R
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.talrotix.gpark.ui.core.views.MetaEpoxyController

/** A gap of [spaceH] px in the comment list. */
fun MetaEpoxyController.spaceH(spaceH: Int) = spacer(height = spaceH)

/** A line of [divider] px, indented by [paddingStart] / [paddingEnd], keyed by [dividerKey]. */
fun MetaEpoxyController.divider(divider: Int, paddingStart: Int, paddingEnd: Int, @ColorRes dividerColor: Int, dividerKey: String) =
    addDivider(height = divider, colorRes = dividerColor, marginLeft = paddingStart, marginRight = paddingEnd, text = dividerKey)

/** The list's footer: loading, retry, or the end; [spaceLoadingBlock] asks for the next page. */
fun MetaEpoxyController.loadEnd(
    loadEnd: Async<LoadEnd> = Loading(),
    loadKey: String,
    loadText: String? = null,
    @ColorRes loadEndColor: Int = 0,
    spaceLoadingBlock: () -> Unit,
) = loadMoreFooter(loadEnd, idStr = loadKey, onRetry = spaceLoadingBlock)

/** The empty (or failed) list: an icon and a text, [dividerHeight] px from the top; a tap retries. */
fun MetaEpoxyController.empty(
    @DrawableRes iconRes: Int,
    @StringRes descRes: Int = R.string.empty_desc_01,
    dividerHeight: Int = 0,
    onRetryClickBlock: () -> Unit,
) = addEmpty(iconRes = iconRes, descRes = descRes, top = dividerHeight, onClick = onRetryClickBlock)
