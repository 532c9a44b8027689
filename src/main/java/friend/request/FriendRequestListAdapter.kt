/*
 * Shows a paged list of friend requests: convert fills each row with avatar, name, reason,
 * official label and status, and the payload overload redraws only the status views when a
 * request's status alone changed. DIFF_CALLBACK decides which path runs: it matches rows by uuid,
 * compares contents by equality and, when status differs, returns a CHANGED_STATE payload list.
 * Both paths end in updateStatusViews, so the status display logic lives in one place.
 */
package friend.request

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.friend.model.FriendRequestInfo
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.R
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.databinding.AdapterFriendRequestListBinding

class FriendRequestListAdapter(private val glideRequests: RequestManager) : BasePagingBindingAdapter<FriendRequestInfo, AdapterFriendRequestListBinding>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FriendRequestInfo>() {
            override fun areItemsTheSame(oldItem: FriendRequestInfo, newItem: FriendRequestInfo): Boolean {
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(oldItem: FriendRequestInfo, newItem: FriendRequestInfo): Boolean {
                return oldItem == newItem
            }

            // Returns null unless status differs, so any other content change, such as a new name,
            // arrives with no payload.
            override fun getChangePayload(oldItem: FriendRequestInfo, newItem: FriendRequestInfo): Any? {
                val payloads = mutableListOf<String>()
                if (oldItem.status != newItem.status) {
                    payloads.add("CHANGED_STATE")
                }
                return payloads.takeIf { it.isNotEmpty() }
            }

        }
    }

    override fun convert(holder: BindingViewHolder<AdapterFriendRequestListBinding>, item: FriendRequestInfo, position: Int) {
        with(holder.binding) {
            glideRequests.load(item.avatar).placeholder(R.drawable.ic_friends_default_avatar).into(avatar)
            statusText.text = item.name
            actionText.text = item.reason
            labelGroup.root.isVisible = item.isOfficial()
            updateStatusViews(holder, item)
        }
    }

    override fun convert(
        holder: BindingViewHolder<AdapterFriendRequestListBinding>,
        item: FriendRequestInfo,
        position: Int,
        payloads: List<Any>
    ) {
        super.convert(holder, item, position, payloads)
        // Empty payloads mean a full bind, which the first convert handles, so nothing more is
        // done here.
        if (payloads.isEmpty()) return
        // The payload is the list built by mutableListOf in getChangePayload, which is an
        // ArrayList on the JVM; anything else fails the safe cast and is ignored.
        val payload = payloads[0] as? ArrayList<*>
        if (payload.isNullOrEmpty()) return
        for (data in payload) {
            if (data == "CHANGED_STATE") {
                updateStatusViews(holder, item)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterFriendRequestListBinding {
        return AdapterFriendRequestListBinding.inflate(inflater, parent, false)
    }

    private fun updateStatusViews(
        holder: BindingViewHolder<AdapterFriendRequestListBinding>,
        item: FriendRequestInfo
    ) {
        val binding = holder.binding
        // Status 0 keeps icon and nameText shown and hides timeText; any other status flips that,
        // so status 1 shows the accepted string and status 2 shows the waiting string in timeText.
        val isDecision = item.status != 0
        binding.icon.isGone = isDecision
        binding.nameText.isGone = isDecision
        binding.timeText.isGone = isDecision.not()
        val statusText = context.resources.getString(
            if (item.status == 1) {
                R.string.accepted
            } else {
                R.string.waiting
            }
        )
        binding.timeText.text = statusText
    }
}
