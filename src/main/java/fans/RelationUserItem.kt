package fans

import app.core.ViewBindingItem
import com.airbnb.epoxy.ModelCollector
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.profile.RelationListResult.RelationUserInfo
import com.talrotix.gpark.databinding.ItemUserFollowerFansBinding

/** A user of a relation list (avatar, nickname, user number); a tap gives the user's id. */
data class RelationUserItem(
    private val user: RelationUserInfo,
    private val onClick: (userId: String) -> Unit,
) : ViewBindingItem<ItemUserFollowerFansBinding>(R.layout.item_user_follower_fans) {

    override fun onBind(binding: ItemUserFollowerFansBinding) = with(binding.userList) {
        textView1.text = user.nickname
        textView2.text = user.userNumber
        Glide.with(avatarImage).load(user.avatar).into(avatarImage)
        root.setOnClickListener { onClick(user.uuid) }
    }
}

fun ModelCollector.addRelationUser(user: RelationUserInfo, onClick: (userId: String) -> Unit) {
    add(RelationUserItem(user, onClick).id("RelationUser-${user.uuid}"))
}
