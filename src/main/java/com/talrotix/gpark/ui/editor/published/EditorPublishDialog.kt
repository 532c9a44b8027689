/*
 * A menu dialog of actions for a published or local item. Which rows show depends on the request
 * key's prefix and on the arguments. Each row's click stores an action string, sends analytics for
 * some rows, and then dismisses. On dismiss, the dialog posts that action together with the item's
 * id, position and local item under the request key. The caller reads "editor_publish_result" to
 * decide what to do, and gets "cancel" when nothing was picked.
 */
package com.talrotix.gpark.ui.editor.published

import analytics.Analytics
import analytics.EventConstants
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.fragment.BaseDialogFragment
import com.talrotix.gpark.databinding.DialogArchivedPublishedBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.lifecycle2.setFragmentResult
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import navargs.EditorPublishDialogArgs

class EditorPublishDialog : BaseDialogFragment() {

    val args by navArgs<EditorPublishDialogArgs>()
    private val binding by LifecycleViewBindingProperty {
        DialogArchivedPublishedBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding


    override fun initView() {
        binding.tvSetAsHome.setOnClickListener {
            action = "set_as_home"
            // Type is "1" for UGC items and "2" otherwise, and a null id is sent as an empty
            // string.
            Analytics.track(EventConstants.UGC_SET_AS_HOME_CLICK) {
                put("ugcid", args.id ?: "")
                put("type", if (args.isUgc) "1" else "2")
            }
            dismiss()
        }
        binding.tvJoinRoom.setOnClickListener {
            action = "join_room"
            Analytics.track(EventConstants.UGC_JOIN_ROOM_CLICK) {
                put("ugcid", args.id ?: "")
                put("type", if (args.isUgc) "1" else "2")
            }
            dismiss()
        }
        binding.tvEdit.setOnClickListener {
            action = "edit"
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            action = "delete"
            dismiss()
        }
        binding.tvCopy.setOnClickListener {
            action = "copy"
            dismiss()
        }

        binding.tvRename.setOnClickListener {
            action = "rename"
            Analytics.trackEvent(EventConstants.UGC_RENAME_CLICK)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Tapping the root area closes the dialog with the action left as "cancel".
        binding.root.setOnClickListener {
            dismiss()
        }

        // The show event uses the same condition that makes the set-as-home row visible just
        // below, so it is tracked only when that row can appear.
        if (args.requestKey.startsWith("request_key_editor_publish") && args.canSetHome) {
            Analytics.track(EventConstants.UGC_SET_AS_HOME_SHOW) {
                put("ugcid", args.id ?: "")
                put("type", if (args.isUgc) "1" else "2")
            }
        }
        val showHome = args.requestKey.startsWith("request_key_editor_publish") && args.canSetHome
        binding.tvSetAsHome.isVisible = showHome
        // The join-room and delete rows appear for any key that starts with the publish prefix, so
        // a key with extra text after the prefix still shows them.
        binding.tvJoinRoom.isVisible = args.requestKey.startsWith("request_key_editor_publish")
        binding.tvDelete.isVisible = args.requestKey.startsWith("request_key_editor_publish")

        val local = args.requestKey == "request_key_editor_local"

        binding.tvEdit.isVisible = local

        // Copy is hidden for local items whose audit status is 4. It stays visible when localItem
        // is null, because null != 4.
        binding.tvCopy.isVisible =
            local && args.localItem?.auditStatus != 4


        binding.tvRename.isVisible = local && PandoraToggle.ugcRename
    }

    override fun initData() {
    }

    /**
     * Each row overwrites this value before dismissing, and whatever value is current when the
     * dialog is dismissed is what gets reported.
     */
    private var action = "cancel"
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(
            args.requestKey, bundleOf(
                "editor_publish_result" to action,
                "id" to args.id,
                "position" to args.position,
                "local_item" to args.localItem
            )
        )
    }

    companion object
}
