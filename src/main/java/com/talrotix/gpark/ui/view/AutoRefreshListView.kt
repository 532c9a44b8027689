package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ListView

/**
 * A list that asks for older items (onLoadOlder) when it is scrolled to its top, as chat lists do.
 * A ListView, as the chat kit's message adapter (app.chat.message.MessageListAdapter) is a list adapter.
 */
class AutoRefreshListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    var onLoadOlder: (() -> Unit)? = null

    init {
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !view.canScrollVertically(-1)) onLoadOlder?.invoke()
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })
    }
}
