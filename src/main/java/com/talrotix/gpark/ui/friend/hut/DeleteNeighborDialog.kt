/*
 * A confirmation dialog for removing a neighbor. It shows the neighbor's name taken from the
 * navigation arguments and logs a neighborDelete analytics event from either button. On confirm,
 * it returns the neighbor's uuid and a delete action to the caller as a fragment result, then
 * dismisses. Cancel logs and dismisses without sending any result.
 */
package com.talrotix.gpark.ui.friend.hut

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.navigation.fragment.navArgs
import analytics.Analytics
import analytics.UGCTrack
import args.NeighborArgs
import base.BaseDialog
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.DialogDeleteNeighborBinding
import app.lifecycle2.dp
import app.lifecycle2.onClick
import app.lifecycle2.setFragmentResult
import app.storage3.viewBinding

class DeleteNeighborDialog : BaseDialog() {

    companion object {
        /**
         * The caller listens for this key. The result bundle holds the uuid under
         * RESULT_EXTRA_UUID and RESULT_EXTRA_ACTION_DELETE under RESULT_EXTRA_ACTION.
         */
        const val DIALOG_REQUEST_KEY = "DeleteNeighborDialog_Request_Key_Result"
        const val RESULT_EXTRA_UUID = "DeleteNeighborDialog_Result_Key_uuid"
        const val RESULT_EXTRA_ACTION = "DeleteNeighborDialog_Result_Key_action"
        const val RESULT_EXTRA_ACTION_DELETE = "delete"
    }

    override val binding: DialogDeleteNeighborBinding by viewBinding(DialogDeleteNeighborBinding::inflate)
    private val args by navArgs<NeighborArgs>()

    override fun getHorizontalMargin(context: Context): Int = 32.dp
    override fun getGravity(): Int = Gravity.CENTER

    override fun initViews() {
        binding.tvTitle.text = getString(R.string.neighbor_delete_title, args.name)
        binding.tvCancel.onClick {
            Analytics.track(UGCTrack.neighborDelete()) {
                it["type"] = "rejection"
                it.putAll(buildParams())
            }
            // No fragment result is set here, so a listener on DIALOG_REQUEST_KEY receives nothing
            // when the user cancels.
            dismissAllowingStateLoss()
        }
        binding.tvOk.onClick {
            Analytics.track(UGCTrack.neighborDelete()) {
                it["type"] = "agree"
                it.putAll(buildParams())
            }
            val bundle = Bundle()
            bundle.putString(RESULT_EXTRA_UUID, args.uuid)
            bundle.putString(RESULT_EXTRA_ACTION, RESULT_EXTRA_ACTION_DELETE)
            // The result is posted before the dialog dismisses itself.
            setFragmentResult(DIALOG_REQUEST_KEY, bundle)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismissed() {
        // Nothing to do
    }

    /**
     * Extra analytics parameters shared by both buttons. For example, isHome true produces
     * home="yes" and false produces home="no", next to the raw neighbor value.
     */
    private fun buildParams() = hashMapOf<String, Any>().apply {
        this["home"] = if (args.isHome) "yes" else "no"
        this["neighbor"] = args.neighbor
    }
}
