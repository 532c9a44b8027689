package com.talrotix.gpark.ui.editor.create

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.lifecycle2.setVisible
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.FormworkList
import com.talrotix.gpark.databinding.DialogEditorCreateGuideBinding

/**
 * The template tab's guide popup over a formwork, shown at a point of the screen: the build guide
 * (build from this formwork, or go on to the next guide) or the next guide (play its first game).
 * The chosen [Action] goes to the callback; closing gives [Action.CLOSE].
 */
class CreatePopupView : DialogFragment() {

    enum class Action { BUILD, NEXT, UGC, CLOSE }

    private var formwork: FormworkList.Formwork? = null
    private var isBuild = true
    private var anchor = Point()
    private var onAction: ((Action) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogEditorCreateGuideBinding.inflate(inflater, container, false)
        // A popup recreated without its formwork and callback has nothing to offer.
        val item = formwork ?: return binding.root.also { dismissAllowingStateLoss() }
        binding.titleText.text = item.title
        binding.messageText.text = if (isBuild) item.title else item.gameList?.firstOrNull()?.ugcGameName
        Glide.with(this).load(if (isBuild) item.titleIcon else item.gameList?.firstOrNull()?.banner).into(binding.thumbImage)
        binding.buttonText.setText(if (isBuild) R.string.editor_guide_build else R.string.editor_guide_play)
        binding.buttonText.setOnClickListener { finish(if (isBuild) Action.BUILD else Action.UGC) }
        binding.actionText.setVisible(isBuild)
        binding.actionText.setText(R.string.editor_guide_next)
        binding.actionText.setOnClickListener { finish(Action.NEXT) }
        binding.closeImage.setOnClickListener { finish(Action.CLOSE) }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = Gravity.TOP or Gravity.START
            x = anchor.x
            y = anchor.y
        }
    }

    private fun finish(action: Action) {
        val callback = onAction
        onAction = null
        dismissAllowingStateLoss()
        callback?.invoke(action)
    }

    companion object {
        fun show(
            manager: FragmentManager,
            formwork: FormworkList.Formwork,
            isBuild: Boolean,
            anchor: Point,
            onAction: (Action) -> Unit,
        ) {
            if (manager.isStateSaved) return
            CreatePopupView().apply {
                this.formwork = formwork
                this.isBuild = isBuild
                this.anchor = anchor
                this.onAction = onAction
            }.show(manager, "CreatePopupView")
        }
    }
}
