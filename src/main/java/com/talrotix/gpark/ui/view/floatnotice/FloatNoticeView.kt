package com.talrotix.gpark.ui.view.floatnotice

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.FloatNoticeShowData
import com.talrotix.gpark.databinding.FloatNoticeLayoutBinding
import com.talrotix.gpark.databinding.FloatNoticeMessageLayoutBinding

/**
 * A notice card laid over the top of [activity]'s window (an invite, a shared room, a friend request
 * or a private message). Type 1 is the plain notice, type 2 the message notice. The click result
 * handed to show's actionResult: 0 the primary action, 1 the secondary one.
 */
class FloatNoticeView private constructor(
    private val context: Context,
    private val activity: Activity,
    private val fromMgs: Boolean,
    private val type: Int,
) {
    private var root: View? = null

    val height: Int get() = root?.height ?: 0
    val viewTop: Int get() = root?.top ?: 0
    val right: Int get() = root?.right ?: 0
    val viewWidth: Int get() = root?.width ?: 0

    fun isShowing(): Boolean = root?.parent != null

    fun show(data: FloatNoticeShowData, fromMgs: Boolean, actionCancel: (() -> Unit)? = null, actionResult: (Int) -> Unit) {
        dismiss()
        val inflater = LayoutInflater.from(activity)
        val views: List<View>
        if (type == 2) {
            val b = FloatNoticeMessageLayoutBinding.inflate(inflater)
            b.actionSecondary.text = data.refuseText
            b.actionSecondary.isVisible = data.refuseText.isNotEmpty()
            views = listOf(b.root, b.ivIcon, b.tvNoticeTitle, b.tvNoticeSubtitle, b.tvNoticeContent, b.actionPrimary, b.actionSecondary)
        } else {
            val b = FloatNoticeLayoutBinding.inflate(inflater)
            views = listOf(b.root, b.ivIcon, b.tvNoticeTitle, b.tvNoticeSubtitle, b.tvNoticeContent, b.actionPrimary, b.actionSecondary)
        }
        val (card, icon, title, subtitle, content) = views
        if (data.icon.isNotEmpty()) Glide.with(context).load(data.icon).into(icon as ImageView)
        (title as TextView).text = data.title
        (subtitle as TextView).text = data.inviteText
        (content as TextView).text = data.contentText
        content.isVisible = !data.contentText.isNullOrEmpty()
        (views[5] as TextView).text = data.agreeText
        listOf(views[5], views[6]).forEachIndexed { position, button ->
            button.setOnClickListener {
                if (data.isClickDismiss) dismiss()
                actionResult(position)
            }
        }
        val showTime = data.showTime ?: 0L
        if (showTime > 0) card.postDelayed({
            if (root === card) {
                dismiss()
                actionCancel?.invoke()
            }
        }, showTime)
        (activity.window.decorView as ViewGroup).addView(
            card,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        root = card
    }

    fun dismiss() {
        root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        root = null
    }

    companion object {
        fun create(context: Context, activity: Activity, fromMgs: Boolean, type: Int): FloatNoticeView =
            FloatNoticeView(context, activity, fromMgs, type)
    }
}
