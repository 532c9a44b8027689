package app.marquee

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.talrotix.gpark.ui.view.MetaTextView

/**
 * Makes the one-line text views a marquee flips through, one per message.
 */
class MarqueeAdapter(private val context: Context) {

    private val data = mutableListOf<String>()

    fun setData(list: List<String>?) {
        data.clear()
        list?.let { data.addAll(it) }
    }

    fun getData(): List<String> = data

    fun createViews(): List<View> = data.map { message ->
        MetaTextView(context).apply {
            text = message
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }
}
