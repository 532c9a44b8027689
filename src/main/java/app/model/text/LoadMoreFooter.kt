package app.model.text

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.core.SimpleViewItem
import app.lifecycle2.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.R

/**
 * The last row of a paged list: loading while a page loads, a tap to retry after a failure, the
 * end text once the last page is in. Shown while more pages follow, it asks for the next one.
 */
data class LoadMoreFooterModel(
    val state: Async<*>,
    val showEnd: Boolean,
    val endText: String?,
    val onRetry: () -> Unit,
) : SimpleViewItem<TextView>() {

    private val isEnd get() = (state() as? LoadEnd)?.isEnd ?: (state() == true)

    override fun createItemView(parent: ViewGroup, context: Context) = TextView(context).apply {
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
    }

    override fun bindItem(binding: TextView) {
        binding.text = when {
            state is Loading -> binding.context.getString(R.string.loadingText)
            state is Fail -> binding.context.getString(R.string.load_failed_retry)
            state is Success && isEnd -> if (showEnd) endText ?: binding.context.getString(R.string.no_more_data) else ""
            else -> ""
        }
        binding.setOnClickListener(if (state is Fail) { _ -> onRetry() } else null)
    }

    override fun onViewAttachedToWindow(view: TextView) {
        super.onViewAttachedToWindow(view)
        if (state is Uninitialized || state is Success && !isEnd) onRetry()
    }
}

fun ModelCollector.loadMoreFooter(
    loadMore: Async<*> = Loading<Any>(),
    idStr: String = "LoadMoreFooter",
    spanSize: Int = 1,
    showEnd: Boolean = true,
    endText: String? = null,
    onRetry: () -> Unit
) {
    add(LoadMoreFooterModel(loadMore, showEnd, endText, onRetry).id(idStr).spanSizeOverride { _, _, _ -> spanSize })
}

/** The footer under a feed: loads the next page when shown, retries on tap after a failure. */
fun ModelCollector.addLoadRetry(state: Async<*>, onRetry: () -> Unit) = loadMoreFooter(state, onRetry = onRetry)
