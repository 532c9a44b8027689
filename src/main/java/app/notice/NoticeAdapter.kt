/*
 * Binds paged NoticeWrapper rows holding either an editor notice or a system notification; type 1
 * selects the editor layout and any other value the system layout. convert checks the wrapper's
 * flags and passes the unwrapped payload to the matching bind method. Editor rows show their
 * content as tappable text that reports the notice to onNoticeClick; system rows show name,
 * description, icon and a time label shown only when the next row is at least half an hour older.
 * Rows count as the same item when type and both payload ids agree.
 */
package app.notice

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.lifecycle2.visible
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.util2.DateUtils
import app.util2.SpannableHelper
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.NoticeWrapper
import com.talrotix.gpark.data.model.im.SystemNotification
import com.talrotix.gpark.databinding.AdapterEditorNoticeBinding
import com.talrotix.gpark.databinding.AdapterSystemNoticeItemBinding
import java.util.concurrent.TimeUnit

class NoticeAdapter(
    private val requestManager: RequestManager,
    private val onNoticeClick: (item: EditorNotice.Notice) -> Unit
) : BasePagingBindingAdapter<NoticeWrapper, ViewBinding>(DIFF_CALLBACK) {

    companion object {
        /**
         * Half an hour, 1,800,000 ms.
         */
        private val HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30)
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NoticeWrapper>() {
            override fun areItemsTheSame(oldItem: NoticeWrapper, newItem: NoticeWrapper): Boolean {
                // Null ids on both sides compare equal, so wrappers lacking a payload kind match
                // on the other fields.
                return (oldItem.type == newItem.type) &&
                        (oldItem.editorNotice?.archiveId == newItem.editorNotice?.archiveId) &&
                        (oldItem.systemNotice?.id == newItem.systemNotice?.id)
            }

            override fun areContentsTheSame(
                oldItem: NoticeWrapper,
                newItem: NoticeWrapper
            ): Boolean {
                // Compares payloads with ==, so detected changes depend on their equals.
                return oldItem.type == newItem.type &&
                        oldItem.editorNotice == newItem.editorNotice &&
                        oldItem.systemNotice == newItem.systemNotice
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An unloaded placeholder falls back to type 1, the editor layout.
        return item?.type ?: 1
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if(viewType == 1) {
            AdapterEditorNoticeBinding.inflate(inflater, parent, false)
        }else{
            AdapterSystemNoticeItemBinding.inflate(inflater, parent, false)
        }
    }

    override fun convert(holder: BindingViewHolder<ViewBinding>, item: NoticeWrapper, position: Int) {
        item.run {
            if(isEditorNotice) {
                val noticeItem = editorNotice
                // Rows with no payload are left unbound.
                if(noticeItem == null) return
                // The cast assumes the flag agrees with the type createBinding used.
                val binding = holder.binding as AdapterEditorNoticeBinding
                bindEditorNotice(binding, noticeItem, position)
            }else if(isSystemNotice) {
                val noticeItem = systemNotice
                if(noticeItem == null) return
                val binding = holder.binding as AdapterSystemNoticeItemBinding
                bindSystemNotice(binding, noticeItem, position)
            }
        }
    }

    fun bindEditorNotice(binding: AdapterEditorNoticeBinding, item: EditorNotice.Notice, position: Int) {
        binding.subtitleText.text = DateUtils.formatHourMinuteDate(item.sendTimeLong)
        // LinkMovementMethod lets the ClickableSpan receive taps.
        binding.titleText.movementMethod = LinkMovementMethod()
        binding.titleText.text = SpannableHelper.Builder()
            .text(item.content)
            .text(context.getString(ResourceIds.operation_details))
            .text(context.getString(ResourceIds.concern))
            .setClickSpan(ActionSpan {
                onNoticeClick.invoke(item)
            }).build()
    }

    fun bindSystemNotice(binding: AdapterSystemNoticeItemBinding, item: SystemNotification, position: Int) {
        // Clips children to the layout's outline, such as a rounded background.
        binding.contentLayout.clipToOutline = true
        binding.subtitleText.text = item.name
        binding.titleText.text = item.description
        // Null past the last row or for a placeholder; otherwise its time comes from whichever
        // payload it has.
        val nextItem = if(position < itemCount - 1) getItem(position + 1) else null
        var nextItemTimestamp = 0L
        if(nextItem != null) {
            nextItem.run {
                val systemNotice = nextItem.systemNotice
                val editorNotice = nextItem.editorNotice
                if(systemNotice != null) {
                    nextItemTimestamp = systemNotice.timeStart
                }else if(editorNotice != null) {
                    nextItemTimestamp = editorNotice.sendTimeLong
                }
            }
        }
        // Example: this row at 10:40 and the next at 10:05 differ by 35 minutes, so the label
        // shows; a next row at 10:20 hides it. Without a next timestamp the value stays 0, so the
        // label shows for any timeStart of 30 minutes or more.
        val isShowTimestamp = (item.timeStart - nextItemTimestamp) >= HALF_HOUR_MILLIS
        binding.timeText.visible(isShowTimestamp)
        binding.timeText.text = DateUtils.formatHourMinuteDate(item.timeStart)
        // Glide shows the placeholder until the icon loads.
        requestManager.load(item.imgUrl).placeholder(AvatarOptions.icon_placeholder).into(binding.iconImage)
    }

    class ActionSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        /**
         * Replaces the default link style without calling super: no underline and a fixed text
         * color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#2194FE")
        }
    }

}
