/*
 * Shows an immersive introduction dialog that closes when its title text is clicked and loads no
 * data.
 */
package com.talrotix.gpark.ui.room.create

import androidx.fragment.app.FragmentManager
import app.fragment.BaseDialogFragment
import app.lifecycle2.clicks
import app.storage3.viewBinding
import com.talrotix.gpark.databinding.DialogLiveRoomIntroduceBinding

class LiveRoomIntroduceDialog : BaseDialogFragment() {

    companion object {

        /**
         * Adds a new instance to the given manager under the fixed tag "LiveRoomIntroduceDialog".
         */
        fun show(manager: FragmentManager) {
            LiveRoomIntroduceDialog().show(manager, "LiveRoomIntroduceDialog")
        }
    }

    val binding: DialogLiveRoomIntroduceBinding by viewBinding(DialogLiveRoomIntroduceBinding::inflate)
    override fun createBinding() = binding

    override fun initView() {
        binding.titleText.clicks {
            dismiss()
        }
    }

    override fun initData() {

    }

    override fun isImmersive(): Boolean = true
}
