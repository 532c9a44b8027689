/*
 * Both checks use full data-class equality, so any field change makes DiffUtil see a removal and
 * an insertion instead of an in-place update.
 */
package com.talrotix.gpark.data.model.choice

import androidx.recyclerview.widget.DiffUtil

val ChoiceFriendInfoDiff: DiffUtil.ItemCallback<ChoiceFriendInfo> = object : DiffUtil.ItemCallback<ChoiceFriendInfo>() {
    override fun areItemsTheSame(oldItem: ChoiceFriendInfo, newItem: ChoiceFriendInfo): Boolean {
        return newItem == oldItem
    }

    override fun areContentsTheSame(oldItem: ChoiceFriendInfo, newItem: ChoiceFriendInfo): Boolean {
        return newItem == oldItem
    }
}
