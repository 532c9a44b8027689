/*
 * Builds a full-screen drop-down popup on another user's profile offering block/unblock and report
 * actions. The view binding is inflated lazily, but init calls setupPopup which touches it, so
 * constructing the menu already inflates the layout and creates the popup window. Callers set
 * userProfile and onResult, then call showAt, which picks the block-row label from the current
 * block relation and positions the card from its measured width. The block row opens a
 * SimpleListDialog whose choice is reported through onResult, the report row opens the report
 * panel, and each row tap or backdrop tap dismisses the popup.
 */
package profile.moreMenu

import android.text.TextUtils
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.SimpleListDialog
import app.lifecycle2.dp
import app.lifecycle2.setMargin as margins
import app.lifecycle2.onClick
import app.lifecycle2.setSize as size
import app.navigation.ReportNavigator
import app.resources.R
import app.widget.DropDownPopupWindow
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.user.UserRelation
import com.talrotix.gpark.databinding.PopUpMoreMyReviewV2Binding

class UserProfileMoreMenu(private val fragment: Fragment) {
    /**
     * First accessed during init, so the fragment must be able to supply a layout inflater when
     * this menu is constructed.
     */
    private val binding: PopUpMoreMyReviewV2Binding by lazy {
        inflateBinding()
    }

    private var popupWindow: DropDownPopupWindow? = null

    /**
     * Read when a row is clicked and in showAt, so the block label only reflects changes made
     * before the latest showAt.
     */
    var userProfile: UserProfileInfo? = null
    /**
     * Called with true when the block item is chosen and false when the unblock item is chosen;
     * report choices and dismissals do not call it.
     */
    var onResult: ((block: Boolean) -> Unit)? = null

    init {
        setupPopup()
    }

    private fun inflateBinding() = PopUpMoreMyReviewV2Binding.inflate(fragment.layoutInflater)

    private fun setupPopup() {
        // Matching the parent in both directions makes the root act as a backdrop, which the
        // listener below uses to dismiss; disabling clipping lets the window extend past the
        // screen bounds.
        popupWindow = DropDownPopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.isClippingEnabled = false
        popupWindow!!.animationStyle = R.style.PopMoreAnim

        binding.root.apply {
            setOnClickListener { popupWindow?.dismiss() }
        }

        binding.metaTextView1.onClick {
            val uid = userProfile?.uid
            val nickname = userProfile?.nickname


            // Both uid and nickname must be non-empty (null counts as empty); otherwise no dialog
            // opens, but the popup is still dismissed.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nickname)) {
                if (!isBlocked(userProfile?.blockRelation)) {
                    showBlockDialog()
                } else {
                    showUnblockDialog()
                }
            }
            popupWindow?.dismiss()
        }

        binding.metaTextView2.onClick {
            val targetUid = userProfile?.uid
            // Only the uid is required here; a missing nickname becomes "", and uid "42" gives the
            // result key "request_key_profile_42".
            if (targetUid != null) {
                val targetName = userProfile?.nickname ?: ""
                val reportSource = "profile"
                val resultKey = "request_key_profile_$targetUid"
                ReportNavigator.openReportPanel(
                    fragment,
                    reportSource,
                    targetName,
                    targetUid,
                    resultKey
                )
                EventTracker.trackPairs(AnalyticsEvents.EVENT_NOTICE_CLICK_SEND_MESSAGE, "source" to "1")
            }
            popupWindow?.dismiss()
        }

    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * True only for the Me2Other or Both values; null or any other value counts as not blocked,
     * which selects the block path.
     */
    private fun isBlocked(blockRelation: Int?): Boolean {
        val me2Other = UserRelation.Me2Other.value
        val both = UserRelation.Both.value
        return (blockRelation != null && (blockRelation == me2Other || blockRelation == both))
    }

    private fun showBlockDialog() {
        EventTracker.track(AnalyticsEvents.PARTY_FRIENDS_VIEW_PROFILE_CLICK)
        SimpleListDialog()
            .setOnItemSelected {
                it?.run {
                    // The selection is matched by comparing the item text with the same string
                    // resources used to build the items, so both must stay in step.
                    if (text == fragment.getString(R.string.block_user_item)) {
                        onResult?.invoke(true)
                        EventTracker.track(AnalyticsEvents.ADD_FRIENDS_CLICK)
                    } else if (text == fragment.getString(R.string.report_user_item)) {
                        EventTracker.track(AnalyticsEvents.PARTY_FRIENDS_CHAT_CLICK)
                    }
                }
            }
            .setOnBindingCreated {
                // Shows the profile portrait as a 60dp circular avatar and pushes the title down
                // 12dp beneath it.
                val size = 60.dp
                with(it) {
                    imageView.visibility = View.VISIBLE
                    imageView.size(size, size)
                    Glide.with(fragment).load(userProfile?.portrait)
                        .placeholder(R.drawable.default_avatar)
                        .circleCrop().into(imageView)
                    titleText.margins(top = 12.dp)
                }
            }
            .setMessage(fragment.getString(R.string.confirm_message_block_user, userProfile?.nickname))
            .setTitle(fragment.getString(R.string.block_dialog_title))
            .setItems(
                mutableListOf(
                    SimpleListData(fragment.getString(R.string.block_user_item), R.drawable.icon_block),
                    SimpleListData(fragment.getString(R.string.report_user_item)),
                )
            )
            .show(fragment.childFragmentManager, "")
    }

    /**
     * Mirrors showBlockDialog but sets no title and reports false through onResult.
     */
    private fun showUnblockDialog() {
        EventTracker.track(AnalyticsEvents.EVENT_FEEDBACK_CLICK)
        SimpleListDialog()
            .setOnItemSelected {
                it?.run {
                    if (text == fragment.getString(R.string.unblock_user_item)) {
                        onResult?.invoke(false)
                        EventTracker.track(AnalyticsEvents.EVENT_FEEDBACK_SHOW_PAGE)
                    } else if (text == fragment.getString(R.string.report_user_item)) {
                        EventTracker.track(AnalyticsEvents.EVENT_SETTING_FEEDBACK_CLICK)
                    }
                }
            }
            .setOnBindingCreated {
                val size = 60.dp
                with(it) {
                    imageView.visibility = View.VISIBLE
                    imageView.size(size, size)
                    Glide.with(fragment).load(userProfile?.portrait)
                        .placeholder(R.drawable.default_avatar)
                        .circleCrop().into(imageView)
                    titleText.margins(top = 12.dp)
                }
            }
            .setMessage(fragment.getString(R.string.confirm_message_unblock_user, userProfile?.nickname))
            .setItems(
                mutableListOf(
                    SimpleListData(fragment.getString(R.string.unblock_user_item), R.drawable.icon_block),
                    SimpleListData(fragment.getString(R.string.report_user_item)),
                )
            )
            .show(fragment.childFragmentManager, "")
    }


    /**
     * Call after setting userProfile; the row's text and hint both get the same block or unblock
     * string.
     */
    fun showAt(anchor: View) {
        val tvBlockClick = binding.metaTextView1
        tvBlockClick.text = if (!isBlocked(userProfile?.blockRelation))
            anchor.context.getString(R.string.blockHint)
        else
            anchor.context.getString(R.string.unblockHint)
        tvBlockClick.hint = if (!isBlocked(userProfile?.blockRelation))
            anchor.context.getString(R.string.blockHint)
        else
            anchor.context.getString(R.string.unblockHint)
        val itemView = binding.cardView
        // The card has not been laid out yet, so it is measured unconstrained to obtain its
        // natural width for the offset.
        itemView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // The x offset is the negative card width plus 18dp, so a 200dp card gives -182dp, with a
        // fixed y offset of -4dp; popupWindow is non-null because init created it.
        popupWindow!!.showAtAnchor(anchor, -itemView.measuredWidth + 18.dp, -4.dp)

    }
}
