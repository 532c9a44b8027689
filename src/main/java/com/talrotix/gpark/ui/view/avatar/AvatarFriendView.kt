/*
 * Defines a friend avatar view that carries a user and a click callback taking the user and a
 * point. The container clears it when rebuilding slots and reads its avatar size when measuring.
 */
package com.talrotix.gpark.ui.view.avatar

import android.graphics.Point
import android.widget.RelativeLayout
import app.lifecycle2.dp
import com.talrotix.gpark.databinding.AvatarFriendBinding
import avatar.AvatarUser

class AvatarFriendView protected constructor() : RelativeLayout(null) {

    lateinit var bind: AvatarFriendBinding
    var avatarClickListener: ((AvatarUser, Point) -> Unit)? = null
    var user: AvatarUser? = null

    /**
     * Forces the measured size to the spec sizes regardless of content, so the container's AT_MOST
     * limits become the actual size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    fun setOnAvatarClickListener(block: (AvatarUser, Point) -> Unit) {
        avatarClickListener = block
    }

    /**
     * Drops the callback and user so a detached view keeps no reference to them.
     */
    fun clear() {
        avatarClickListener = null
        user = null
    }

    companion object {
        private val avatarSize = 20.dp
        fun getAvatarSize() = avatarSize
    }
}
