/*
 * Shows paged system notifications from the injected view model's pages flow in the base
 * fragment's adapter. A tap records an event with the card id and name and marks that notification
 * read through the view model. A long press records the same card fields and, for funcType 1,
 * opens funcParam1 as a web URL when funcParam2 is "1" or "0", then tracks one more event. List
 * items without a systemNotice are ignored by both handlers.
 */
package com.talrotix.gpark.ui.notice.operation

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talrotix.gpark.data.model.im.SystemNotification
import app.notice.BaseNoticeFragment
import app.notice.viewmodel.OperationNoticeListViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.navigation.WebViewNavActions

class OperationNoticeListFragment : BaseNoticeFragment() {

    private val viewModel by inject<OperationNoticeListViewModel>()

    override fun getPageName() = "operation_notice_list"

    override fun loadData() {
        super.loadData()
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.pages.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // A null item or a missing systemNotice ends the handler early, so no event is sent and
        // nothing is marked read.
        val item = adapter.peek(position) ?: return
        val operation = item.systemNotice ?: return
        EventTracker.dispatch(AnalyticsEvents.EVENT_START_ROLE_PRE_LOAD) { putCardClickInfo(operation, this) }
        viewModel.markOperationNoticeRead(operation)
    }

    override fun onItemLongClick(view: View, position: Int) {
        val item = adapter.peek(position) ?: return
        val operation = item.systemNotice ?: return
        EventTracker.dispatch(AnalyticsEvents.EVENT_CLICK_ALLROOM_BUTTON_CREATROOM) {
            putCardExposeInfo(operation, this)
        }
        // A null funcParam1 or funcParam2 returns before the final event is tracked. Example:
        // funcType 1 with funcParam2 "2" opens nothing, yet still reaches the final event.
        if (operation.funcType == 1) {
            val funcParam1 = operation.funcParam1 ?: return
            val funcParam2 = operation.funcParam2 ?: return
            when (funcParam2) {
                "1" -> {
                    WebViewNavActions.openUrl(
                        fragment = this,
                        url = funcParam1,
                    )
                }
                "0" -> {
                    WebViewNavActions.openUrl(
                        fragment = this,
                        url = funcParam1
                    )
                }
                else -> {}
            }
        }
        // Reached on every long press that passed the early returns above.
        EventTracker.track(AnalyticsEvents.EVENT_AVATAR_DESIGN)
    }

    /**
     * Writes into the event's parameter map, which is the receiver of the dispatch lambda, so the
     * event carries card_id and card_name.
     */
    private fun putCardExposeInfo(notification: SystemNotification, params: MutableMap<String, Any?>) {
        params.apply {
            put("card_id", notification.id)
            put("card_name", notification.name)
        }
    }

    private fun putCardClickInfo(notification: SystemNotification, params: MutableMap<String, Any?>) {
        params.apply {
            put("card_id", notification.id)
            put("card_name", notification.name)
        }
    }
}
