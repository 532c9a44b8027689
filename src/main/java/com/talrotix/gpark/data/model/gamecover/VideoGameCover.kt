/*
 * Video game cover pairing a poster image with a video URL and dimensions, built from a VideoInfo
 * by obtain and sent through a Parcel in a fixed order. getCover returns the poster image, not the
 * video.
 */
package com.talrotix.gpark.data.model.gamecover

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.talrotix.gpark.data.model.VideoInfo

@Keep
data class VideoGameCover(
    private val image: String? = null,
    val video: String? = null,
    private val width: Int = 0,
    private val height: Int = 0,
) : IGameCover {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoGameCover> = object : Parcelable.Creator<VideoGameCover> {
            // Order must mirror writeToParcel: image, video, width, height. Swapping the two reads
            // would exchange poster and video without any error.
            override fun createFromParcel(source: Parcel): VideoGameCover {
                return VideoGameCover(
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<VideoGameCover?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(info: VideoInfo) =
            VideoGameCover(info.image, info.video, info.width, info.height)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeString(video)
        writeInt(width)
        writeInt(height)
    }

    override fun getType() = IGameCoverType.COVER_TYPE_VIDEO

    override fun getWidth() = width

    override fun getHeight() = height

    override fun getCover() = image

    /**
     * seekTo and doPlay are declared in the class body, so equals, hashCode, copy and the parcel
     * leave them out. An unparceled cover starts again at 0 with doPlay set to true.
     */
    var seekTo: Long = 0

    var doPlay: Boolean = true
}
