/*
 * Binds a paged list of SysActivitiesInfo rows, using one of two row layouts chosen once for the
 * whole adapter by a constructor flag. createBinding inflates that layout, and convert casts the
 * holder's binding back to the same type, so both methods must branch on the same flag. The
 * DiffUtil callback in the companion treats rows as the same item when msgId and contentType
 * match. When their contents differ, getChangePayload lists numeric codes for the fields that
 * changed. Fold listeners attached in convert record each row's folded state in a map keyed by
 * msgId.
 */
package sysmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.lifecycle2.dp
import app.lifecycle2.getValueOrNull
import app.lifecycle2.setVisible
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talrotix.gpark.data.model.SysActivitiesInfo
import com.talrotix.gpark.databinding.AdapterSysMessageBinding
import com.talrotix.gpark.databinding.AdapterSystemMessageItem2Binding
import com.talrotix.gpark.ui.view.FolderTextView

/**
 * useAltLayout is a val, so every row inflated and bound by this adapter uses the same binding
 * class.
 */
class SysMessageAdapter(
    private val useAltLayout: Boolean
): BasePagingBindingAdapter<SysActivitiesInfo, ViewBinding>(diffCallback) {

    /**
     * Keyed by msgId; entries are written by the fold listeners set in convert.
     */
    private val foldStates = HashMap<String, Boolean>()

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SysActivitiesInfo>() {
            override fun areItemsTheSame(oldItem: SysActivitiesInfo, newItem: SysActivitiesInfo): Boolean {
                // Two rows with the same msgId but different contentType count as different items,
                // so DiffUtil removes one and inserts the other instead of updating it in place.
                return oldItem.msgId == newItem.msgId && oldItem.contentType == newItem.contentType
            }

            override fun areContentsTheSame(oldItem: SysActivitiesInfo, newItem: SysActivitiesInfo): Boolean {
                // DiffUtil calls getChangePayload only for same items where this returns false.
                return oldItem.content == newItem.content
                        && oldItem.additionalValue == newItem.additionalValue
                        && oldItem.fromIcon == newItem.fromIcon
                        && oldItem.fromName == newItem.fromName
                        && oldItem.sendTime == newItem.sendTime
                        && oldItem.subGroup == newItem.subGroup
                        && oldItem.linkValue == newItem.linkValue
            }

            override fun getChangePayload(oldItem: SysActivitiesInfo, newItem: SysActivitiesInfo): Any? {
                // With lazy, the list is created only when the first difference is found. For
                // example, if only sendTime changed, the payload list is [3].
                val diff = lazy { ArrayList<Int>() }
                // Payload codes: 1 sender name, 2 sender icon, 3 time, 4 title, 5 content, 6 image,
                // 7 additional info, 8 sub-group icon, 9 link
                if (oldItem.fromName != newItem.fromName) diff.value.add(1)
                if (oldItem.fromIcon != newItem.fromIcon) diff.value.add(2)
                if (oldItem.sendTime != newItem.sendTime) diff.value.add(3)
                if (oldItem.content.title != newItem.content.title) diff.value.add(4)
                if (oldItem.content.content != newItem.content.content) diff.value.add(5)
                if (oldItem.content.image != newItem.content.image) diff.value.add(6)
                // Code 7 covers a change in either additionalValue or additionalType.
                if (oldItem.additionalValue != newItem.additionalValue || oldItem.additionalType != newItem.additionalType) diff.value.add(7)
                // The safe calls make two null subGroups compare equal. A change from a null
                // subGroup to one with a non-null listIcon adds code 8.
                if (oldItem.subGroup?.listIcon != newItem.subGroup?.listIcon) diff.value.add(8)
                if (oldItem.linkType != newItem.linkType || oldItem.linkValue != newItem.linkValue) diff.value.add(9)
                return getValueOrNull(diff)
            }
        }
    }

    /**
     * Both branches bind the avatar, title, content, time and image in the same way. Only the
     * default layout also sets senderText and a dot, and it rounds the image corners.
     */
    override fun convert(holder: BindingViewHolder<ViewBinding>, item: SysActivitiesInfo, position: Int) {
        if (useAltLayout) {
            // This cast holds only because createBinding inflated the same class under the same
            // flag.
            val binding = holder.binding as AdapterSystemMessageItem2Binding
            binding.avatar.let {
                Glide.with(it).load(item.fromIcon).circleCrop().into(it)
            }

            binding.descText.text = item.content.title

            // The listener is replaced on every bind, so a recycled view records fold changes
            // under the msgId of the item it now shows, not a previous one.
            binding.contentText.setOnFoldTextStateChangeListener(object : FolderTextView.OnFoldTextStateChangeListener {
                override fun onFoldTextStateChange(isFold: Boolean) {
                    foldStates[item.msgId] = isFold
                }
            })
            binding.contentText.text = item.content.content
            binding.timeText.text = DateUtils.formatRelative(item.sendTime, binding.timeText.context)

            binding.icon.let {
                Glide.with(it)
                    .load(item.content.image)
                    .transform(CenterCrop())
                    .into(it)
            }
            // A null or empty image hides the icon view. Its load request above is still issued.
            val iconVisible = !item.content.image.isNullOrEmpty()
            binding.icon.setVisible(iconVisible)
            // Only the visibility of titleText depends on linkValue; its text is not set here.
            binding.titleText.setVisible(!item.linkValue.isNullOrEmpty())
        } else {
            val binding = holder.binding as AdapterSysMessageBinding

            binding.avatar.let {
                Glide.with(it).load(item.fromIcon).circleCrop().into(it)
            }


            binding.descText.text = item.content.title

            binding.contentText.setOnFoldTextStateChangeListener(object : FolderTextView.OnFoldTextStateChangeListener {
                override fun onFoldTextStateChange(isFold: Boolean) {
                    foldStates[item.msgId] = isFold
                }
            })

            binding.contentText.text = item.content.content

            binding.timeText.text = DateUtils.formatRelative(item.sendTime, binding.timeText.context)

            binding.senderText.text = item.fromName

            binding.icon.let {
                Glide.with(it)
                    .load(item.content.image)
                    .transform(CenterCrop(), RoundedCorners(8.dp))
                    .into(it)
            }

            val iconVisible = !item.content.image.isNullOrEmpty()
            binding.icon.setVisible(iconVisible)
            // The dot and titleText are shown together, only when linkValue is non-empty.
            binding.dot.setVisible(!item.linkValue.isNullOrEmpty())
            binding.titleText.setVisible(!item.linkValue.isNullOrEmpty())
        }
    }

    /**
     * The supplied inflater and viewType are not used. The flag alone picks the layout, and
     * attachToRoot is false so that RecyclerView can attach the row itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return if (useAltLayout) AdapterSystemMessageItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        else AdapterSysMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
