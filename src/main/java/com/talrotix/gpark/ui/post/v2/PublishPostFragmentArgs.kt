/*
 * Bundles the arguments for the post-publishing screen and moves them through an Android Parcel by
 * hand. writeToParcel writes every field in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR builds instances through that constructor. Nullable lists,
 * templateId and ugcDesign each get a 0/1 presence flag first, and each list also gets its size.
 */
package com.talrotix.gpark.ui.post.v2

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostMediaResource
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PostUgcDesignCard
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class PublishPostFragmentArgs(
    val content: String?,
    val medias: List<PostMediaResource>?,
    val games: List<PostCardInfo>?,
    val tags: List<PostTag>?,
    val clearTopBackFeed: Boolean,
    val fromGameId: String?,
    val fromPkgName: String?,
    val resIdBean: ResIdBean,
    val templateId: Int?,
    val customCacheKey: String?,
    val enableOutfitShare: Boolean,
    val isPublishVideo: Boolean,
    val extra: Bundle,
    val ugcDesign: PostUgcDesignCard?,
    val shareReqId: String?
) : Parcelable {
    /**
     * Each read must match the write at the same position, because one missing or extra read
     * shifts every later field. For example, a null medias writes only a 0, so the reader gets
     * null and moves straight to the games flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            // Each element is read by the creator matching the type that wrote it through its own
            // writeToParcel.
            MutableList(size) { parcelableCreator<PostMediaResource>().createFromParcel(parcel) }
        },
        if (parcel.readInt() == 0) null else ArrayList<PostCardInfo>().apply {
            val size = parcel.readInt()
            repeat(size) { add(PostCardInfo.CREATOR.createFromParcel(parcel)) }
        },
        if (parcel.readInt() == 0) null else ArrayList<PostTag>().apply {
            val size = parcel.readInt()
            repeat(size) { add(parcelableCreator<PostTag>().createFromParcel(parcel)) }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as ResIdBean,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readBundle(PublishPostFragmentArgs::class.java.classLoader) ?: Bundle(),
        if (parcel.readInt() == 0) null else PostUgcDesignCard.CREATOR.createFromParcel(parcel),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        if (medias == null) parcel.writeInt(0) else {
            // Writes the flag 1, then the size, then the elements; the reader expects this order.
            parcel.writeInt(1); parcel.writeInt(medias.size)
            medias.forEach { it.writeToParcel(parcel, flags) }
        }
        if (games == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(games.size)
            games.forEach { it.writeToParcel(parcel, flags) }
        }
        if (tags == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (clearTopBackFeed) 1 else 0)
        parcel.writeString(fromGameId)
        parcel.writeString(fromPkgName)
        // The constructor reads this back and casts it to the non-null ResIdBean type.
        parcel.writeSerializable(resIdBean)
        // Null writes a single 0; a value such as 7 writes 1 and then 7.
        if (templateId == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(templateId)
        }
        parcel.writeString(customCacheKey)
        parcel.writeInt(if (enableOutfitShare) 1 else 0)
        parcel.writeInt(if (isPublishVideo) 1 else 0)
        // If readBundle returns null, the reader uses an empty Bundle, so extra is never null
        // after a round trip.
        parcel.writeBundle(extra)
        if (ugcDesign == null) parcel.writeInt(0) else {
            parcel.writeInt(1); ugcDesign.writeToParcel(parcel, flags)
        }
        // This is the last field, so it must also be the last read in the constructor.
        parcel.writeString(shareReqId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PublishPostFragmentArgs> {
        override fun createFromParcel(parcel: Parcel) = PublishPostFragmentArgs(parcel)
        /**
         * The returned array holds only nulls, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<PublishPostFragmentArgs?> = arrayOfNulls(size)
    }
}
