/*
 * Image-only game cover holding a nullable image URL and its width and height. obtain builds one
 * from an ImageInfo. CREATOR and writeToParcel move it through a Parcel, reading and writing the
 * fields in the same order. getType reports COVER_TYPE_IMAGE.
 */
package com.talrotix.gpark.data.model.gamecover

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.talrotix.gpark.data.model.ImageInfo

@Keep
data class ImageGameCover(
    private val image: String? = null,
    private val width: Int = 0,
    private val height: Int = 0,
) : IGameCover {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageGameCover> = object : Parcelable.Creator<ImageGameCover> {
            // Reads the string, then width, then height, mirroring writeToParcel; any other order
            // would put values into the wrong fields.
            override fun createFromParcel(source: Parcel): ImageGameCover {
                return ImageGameCover(
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ImageGameCover?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(info: ImageInfo) =
            ImageGameCover(info.url, info.width, info.height)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeInt(width)
        writeInt(height)
    }

    override fun getType() = IGameCoverType.COVER_TYPE_IMAGE

    override fun getWidth() = width

    override fun getHeight() = height

    override fun getCover() = image

}
