/*
 * Binds a list of sign-in reward entries to two row layouts, picked by position. convert fills
 * each row's day label and reward count, then marks the row signed or unsigned by comparing its
 * position with signedDays. setSignedDays only stores the count, so rows already bound keep their
 * old marks until they are bound again.
 */
package app.cylatia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.lifecycle2.hideSignedMark
import app.lifecycle2.showSignedMark
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ResourceIds
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.task.SignRewardList
import com.talrotix.gpark.databinding.AdapterCylaTiaNormalItemBinding
import com.talrotix.gpark.databinding.AdapterCylaTiaSevenItemBinding

class CylaTiaAdapter(private val glide: RequestManager) :
    BaseBindingAdapter<SignRewardList, ViewBinding>() {
    /**
     * Count of signed days; zero or less marks no row as signed.
     */
    private var signedDays = 0

    /**
     * viewType 2 inflates the seventh-day binding, and any other value inflates the normal one,
     * both with the parent's context.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            NORMAL_TYPE_TWO -> {
                AdapterCylaTiaSevenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            else -> {
                AdapterCylaTiaNormalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    /**
     * Positions 0 to 5 give type 1 and all later positions give type 2, so in a seven-entry list
     * only the last row uses the wide layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position in 0..5) {
            NORMAL_TYPE_ONE
        } else {
            NORMAL_TYPE_TWO
        }
    }

    /**
     * Positions are zero-based, so with signedDays 3, positions 0, 1 and 2 return true and
     * position 3 returns false.
     */
    fun isSignedDay(position: Int): Boolean {
        return position + 1 <= signedDays && signedDays > 0
    }

    /**
     * The type is worked out again from the position, and a row is bound only when its binding
     * class matches that type; on a mismatch the row is left as it was. Each branch sets both the
     * mark and the background in the signed and the unsigned case, so a recycled view does not
     * keep an earlier state.
     */
    override fun convert(holder: BindingViewHolder<ViewBinding>, item: SignRewardList, position: Int) {
        val viewBind = holder.binding
        val taskItem = getItem(position)
        when (getItemViewType(position)) {
            NORMAL_TYPE_ONE -> {
                if (viewBind is AdapterCylaTiaNormalItemBinding) {
                    viewBind.apply {
                        // signDayText is used as a format string that takes the entry's signDay,
                        // and the reward count is shown as plain text.
                        textFirst.text = context.getString(ResourceIds.signDayText, taskItem.signDay)
                        textSecond.text = taskItem.rewardCnt.toString()
                    }
                    if (isSignedDay(position)) {
                        viewBind.imageThird.showSignedMark()
                        viewBind.imageFirst.setBackgroundResource(AvatarOptions.signedBackground)
                    } else {
                        viewBind.imageFirst.setBackgroundResource(AvatarOptions.unsignedBackground)
                        viewBind.imageThird.hideSignedMark()
                    }
                }
            }

            NORMAL_TYPE_TWO -> {
                if (viewBind is AdapterCylaTiaSevenItemBinding) {
                    viewBind.apply {
                        textFirst.text = context.getString(ResourceIds.signDayText, taskItem.signDay)
                        textSecond.text = taskItem.rewardCnt.toString()
                        textSecond.text = taskItem.rewardCnt.toString()
                    }

                    if (isSignedDay(position)) {
                        viewBind.image.showSignedMark()
                        viewBind.root.setBackgroundResource(AvatarOptions.signedBackground)
                    } else {
                        viewBind.image.hideSignedMark()
                        viewBind.root.setBackgroundResource(AvatarOptions.unsignedBackground)
                    }
                }

            }
        }
    }

    fun setSignedDays(signedDays: Int) {
        this.signedDays = signedDays
    }

    companion object {
        private const val NORMAL_TYPE_TWO = 2
        private const val NORMAL_TYPE_ONE = 1
    }
}
