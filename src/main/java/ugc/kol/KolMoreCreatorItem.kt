/*
 * Renders one creator row from a view-binding layout: the nickname, the release count, the avatar,
 * and a button whose look and click action depend on useFollowFunc and item.followUser. Item shows
 * and clicks reach the optional listener as the creator's uuid, and with no listener they do
 * nothing. Because this is a data class, items with equal creator data, flag and listener compare
 * equal.
 */
package ugc.kol

import android.content.Context
import android.view.View
import com.talrotix.gpark.data.model.creator.KolCreatorInfo
import com.talrotix.gpark.databinding.ItemKolMoreCreatorBinding
import app.core.ViewBindingItem
import app.lifecycle2.setOnClick
import app.lifecycle2.setTextColorRes
import app.resources.AvatarOptions
import app.resources.ColorRes
import com.talrotix.gpark.R
import res.StringRes

data class KolMoreCreatorItem(
    val item: KolCreatorInfo,
    val useFollowFunc: Boolean,
    val listener: KolCreatorListener?,
) : ViewBindingItem<ItemKolMoreCreatorBinding>(R.layout.item_kol_more_creator) {

    override fun bind(binding: ItemKolMoreCreatorBinding) = with(binding) {
        val context = itemView().context
        userList.textView1.text = item.nickname
        // releaseCount is turned into text before formatting, so the string resource receives it
        // as a string argument.
        userList.textView2.text =
            context.getString(StringRes.releaseCountText, item.releaseCount.toString())
        // The default avatar is shown while the creator's image is loading.
        glideWith().load(item.avatar).placeholder(AvatarOptions.defaultAvatar)
            .into(userList.avatarImage)

        root.setOnClick(::onRootClicked)
        bindFollowButton(context)
    }

    override fun onItemShow(position: Int, view: View) {
        super.onItemShow(position, view)
        // Each item in the list reports a show; a view outside a list (position -1) reports none.
        if (position >= 0) {
            listener?.onItemShow(item.uuid)
        }
    }

    /**
     * In follow mode the button shows the current follow state and a click asks to toggle it.
     * Otherwise it always looks like a follow button but opens the creator, the same as a click on
     * the row.
     */
    fun ItemKolMoreCreatorBinding.bindFollowButton(context: Context) {
        if (useFollowFunc) {
            if (item.followUser) {
                metaTextView.text = context.getString(StringRes.followedText)
                metaTextView.setBackgroundResource(AvatarOptions.followedBackground)
                metaTextView.setTextColorRes(ColorRes.followedTextColor)
            } else {
                metaTextView.text = context.getString(StringRes.followText)
                metaTextView.setBackgroundResource(AvatarOptions.followBackground)
                metaTextView.setTextColorRes(ColorRes.followTextColor)
            }
            metaTextView.setOnClick(::onFollowButtonClicked)
        } else {
            metaTextView.text = context.getString(StringRes.followButtonText)
            metaTextView.setBackgroundResource(AvatarOptions.followBackground)
            metaTextView.setTextColorRes(ColorRes.followTextColor)
            metaTextView.setOnClick(::onFollowButtonNonFollowClick)
        }
    }

    private fun onFollowButtonClicked(itemView: View) {
        // Sends the wanted new state, not the current one: a followed creator sends follow =
        // false. The item is not changed here, so the button only updates once an item with a
        // changed followUser is bound.
        this.listener?.onFollowClick(
            item.uuid, !item.followUser
        )
    }

    private fun onFollowButtonNonFollowClick(itemView: View) {
        this.listener?.onCreatorClick(item.uuid)
    }

    private fun onRootClicked(itemView: View) {
        this.listener?.onCreatorClick(item.uuid)
    }

}
