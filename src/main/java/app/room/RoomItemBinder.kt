/*
 * Fills one room card's views from a ChatRoomInfo. Cover and member avatars load through a Glide
 * RequestManager, and title, player count, style and tag are set as text. getItemWidth sizes the
 * card from the screen, and bindTitle uses that width with the shared textPaint to choose how many
 * title lines to allow. Each bind method writes only its own views.
 */
package app.room

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.RoomMemberInfo
import com.talrotix.gpark.databinding.AdapterItemRoomBinding
import app.resources.R
import app.util2.DensityUtil
import app.util2.NumberFormatter
import app.lifecycle2.dp
import app.viewutil.dpToPx
import app.lifecycle2.hide
import app.lifecycle2.show
import app.di.ServiceLocator

object RoomItemBinder {

    /**
     * Created on first use and shared by every bindTitle call; it only measures the title's text
     * height and is never used to draw.
     */
    val textPaint by lazy {
        TextPaint().apply {
            textSize = 16.dp.toFloat()
        }
    }

    /**
     * Tablets get a fixed 164dp. Phones divide what is left after 22dp of side padding and 10dp of
     * spacing by 2.1. For example, at 1080px wide and 3x density: (1080 - 36 - 30 - 30) / 2.1 =
     * 468.57, truncated to 468.
     */
    fun getItemWidth(): Int {
        val context: Context = ServiceLocator.get().get()
        return if(DensityUtil.isPad(context)){
            164.dpToPx()
        }else{
            val screenWidth = DensityUtil.screenWidth(context)
            val paddingEnd = 12.dpToPx()
            val paddingStart = 10.dpToPx()
            val spacing = 10.dpToPx()
            val factor = 2.1
            ((screenWidth - paddingEnd - paddingStart - spacing) / factor).toInt()
        }
    }


    fun bindCover(requestManager: RequestManager, view: AdapterItemRoomBinding, item: ChatRoomInfo){
        // A null or empty image goes straight to the default cover; otherwise the default cover is
        // also the error fallback if the room image fails to load.
        if(item.image.isNullOrEmpty()){
            requestManager.load("https://cdn.example/upload/default_room_cover")
                .into(view.image1)
        }else{
            requestManager.load(item.image)
                .error(requestManager.load("https://cdn.example/upload/default_room_cover"))
                .into(view.image1)
        }

    }

    fun bindAvatars(requestManager: RequestManager, view: AdapterItemRoomBinding, item: ChatRoomInfo){

        // At most three avatars; a null member list leaves all three slots hidden.
        val avatarList = item.members?.take(3)
        val member1: RoomMemberInfo? = avatarList?.getOrNull(0)
        val member2: RoomMemberInfo? = avatarList?.getOrNull(1)
        val member3: RoomMemberInfo? = avatarList?.getOrNull(2)
        // Every slot is shown or hidden explicitly, so a view bound earlier to a room with more
        // members does not keep its old avatars.
        if (member1 == null) {
            view.image2.hide()
        } else {
            view.image2.show()
            requestManager.load(member1.avatar).placeholder(R.drawable.default_avatar).into(view.image2)
        }
        if (member2 == null) {
            view.image3.hide()
        } else {
            view.image3.show()
            requestManager.load(member2.avatar).placeholder(R.drawable.default_avatar).into(view.image3)
        }
        if (member3 == null) {
            view.image4.hide()
        } else {
            view.image4.show()
            requestManager.load(member3.avatar).placeholder(R.drawable.default_avatar).into(view.image4)
        }
    }

    fun bindTitle(isPad: Boolean, itemWidth:Int, context: Context,  view: AdapterItemRoomBinding, item: ChatRoomInfo){
        // Integer arithmetic: itemWidth 468 at 3x density gives 468 * 164 / 190 = 403, minus 306 =
        // 97. A narrow item can make this negative, and the two-line minimum below then applies.
        val titleTextWidth = itemWidth * 164 / 190 - 102.dp
        val text = if(item.roomName.isNullOrEmpty()){
            context.getString(R.string.unknown_room_name)
        }else{
            item.roomName
        }
        if(isPad){
            view.text1.maxLines = 3
        } else{
            // As many lines as fit into the title area, but at least two
            val rect = Rect()
            textPaint.getTextBounds(text, 0, text.length, rect)
            // A zero text height would divide by zero, so that case uses two lines. With the 97
            // above and a 48px text height, 97 / 48 gives 2 lines.
            val lines = if(rect.height() == 0) 2 else titleTextWidth / rect.height()
            view.text1.maxLines = lines.coerceAtLeast(2)
        }
        view.text1.text = text
    }

    fun bindPlayerCount(context: Context, view: AdapterItemRoomBinding, item: ChatRoomInfo){
        // The count goes through NumberFormatter before it is put into the player_count string.
        view.text2.text = context.getString(R.string.player_count, NumberFormatter.formatNumber(item.number))
    }

    fun bindStyle(view: AdapterItemRoomBinding, item: ChatRoomInfo){
        view.text3.text = item.roomStyle
    }

    fun bindTag(context: Context, view: AdapterItemRoomBinding, item: ChatRoomInfo){
        // A null or empty tag shows the unknown_tag string, like the unknown room name fallback in
        // bindTitle.
        view.text4.text = if(item.tag.isNullOrEmpty()){
            context.getString(R.string.unknown_tag)
        }else{
            item.tag
        }
    }

}
