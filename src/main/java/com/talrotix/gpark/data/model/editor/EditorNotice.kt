/*
 * Holds one page of editor notices and an end flag. Each Notice keeps its send time as text and as
 * a timestamp. It tells like from browse notices by comparing notifyType with its two string
 * constants. OuterShowNotice is a separate mutable summary with an integer type and an unread
 * flag.
 */
package com.talrotix.gpark.data.model.editor

data class EditorNotice(

    val dataList: List<Notice>?,
    val end: Boolean,
) {

    data class Notice(
        val content: String?,
        val sendTime: String?,
        /**
         * 发送的时间戳
         */
        val sendTimeLong:Long,
        /**
         * @see LIKE
         * @see BROWSE
         */
        val notifyType: String?,
        val archiveId: String?,
    ){


        /**
         * A null or unknown notifyType matches neither constant, so both checks return false.
         */
        fun isLike() = notifyType ==LIKE
        fun isBrowse() = notifyType ==BROWSE

        companion object{

            const val TYPE_APK =1
            const val TYPE_METAVERSE =2
            const val TYPE_POST =3


            const val LIKE = "ARCHIVE_LIKE"
            const val BROWSE = "ARCHIVE_BROWSE"

            //ARCHIVE_LIKE 点赞
            //ARCHIVE_BROWSE 围观

        }
    }
    data class OuterShowNotice(
        var content:String? = null,
        //时间戳
        var sendTime:Long = 0,
        val type:Int,

        var hasUnread :Boolean = false
    ){

        companion object{
            const val TYPE_EDITOR =1
            const val TYPE_OPERATION=2
            const val TYPE_POST=3
        }
    }
}
