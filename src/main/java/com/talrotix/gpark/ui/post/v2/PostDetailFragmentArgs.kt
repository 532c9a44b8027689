/*
 * Holds the arguments for a post detail screen and writes them to an Android Parcel by hand, then
 * reads them back. writeToParcel and createFromParcel must use the same field order: postId,
 * targetCommentId, targetReplyId, videoProgress, source, then a presence flag and the tag if one
 * exists. Adding, removing or reordering a field means changing both methods together, or later
 * fields are read from the wrong bytes.
 */
package com.talrotix.gpark.ui.post.v2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.post.PostTag

public data class PostDetailFragmentArgs(
  public val postId: String,
  public val targetCommentId: String?,
  public val targetReplyId: String?,
  public val videoProgress: Long,
  public val source: String?,
  public val fromTagDetailInfo: PostTag?
) : Parcelable {
  /**
   * Returns 0 because none of the written fields is a file descriptor.
   */
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
    out.writeString(postId)
    out.writeString(targetCommentId)
    out.writeString(targetReplyId)
    out.writeLong(videoProgress)
    out.writeString(source)
    // A 0 or 1 int tells the reader whether PostTag fields follow, so a null tag adds only that
    // int.
    if (fromTagDetailInfo == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      fromTagDetailInfo.writeToParcel(out, flags)
    }
  }

  public companion object CREATOR : Parcelable.Creator<PostDetailFragmentArgs> {
    public override fun createFromParcel(parcel: Parcel): PostDetailFragmentArgs =
        PostDetailFragmentArgs(parcel.readString()!!, parcel.readString(), parcel.readString(),
        parcel.readLong(), parcel.readString(), run {
        if (parcel.readInt() == 0) {
          null
        } else {
          // The PostTag read must consume exactly what PostTag.writeToParcel wrote; nothing is
          // read after it.
          parcelableCreator<PostTag>().createFromParcel(parcel)
        }
      })

    public override fun newArray(size: Int): Array<PostDetailFragmentArgs?> = arrayOfNulls(size)
  }
}
