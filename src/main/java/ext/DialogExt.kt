package ext

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.lifecycle2.DebouncedItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A colour of the dialog's theme, by resource id. */
fun Dialog.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** A drawable of the dialog's theme, by resource id. */
fun Dialog.drawableOf(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/** A child click of a row, taken once in [interval] ms (one click at a time across these lists). */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setOnItemChildClickThrottled(
    interval: Int = 500,
    action: (BaseQuickAdapter<T, VH>, View, Int) -> Unit,
) = setOnItemChildClickListener(DebouncedItemChildClickListener(action, interval))
