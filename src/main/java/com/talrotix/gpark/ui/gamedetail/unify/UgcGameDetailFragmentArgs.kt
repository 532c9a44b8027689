/*
 * Holds the arguments for opening the UGC game detail screen and carries them across a Parcel.
 * writeToParcel writes the six fields in a fixed order, and ArgsCreator reads them back in that
 * same order. CREATOR exposes the creator as a static field. equals and hashCode use every field,
 * so two instances with equal values are interchangeable as keys.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

class UgcGameDetailFragmentArgs(
    val ugcId: String,
    val parentId: String,
    val resIdBean: ResIdBean,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val source: String
) : Parcelable {
    class ArgsCreator : Parcelable.Creator<UgcGameDetailFragmentArgs> {
        /**
         * Reads must follow writeToParcel's order exactly. ugcId, parentId and source are asserted
         * non-null, so a Parcel with null in those slots throws, while the two target ids may come
         * back null.
         */
        override fun createFromParcel(source: Parcel) = UgcGameDetailFragmentArgs(
            ugcId = source.readString()!!,
            parentId = source.readString()!!,
            resIdBean = source.readSerializable() as ResIdBean,
            targetCommentId = source.readString(),
            targetReplyId = source.readString(),
            source = source.readString()!!
        )

        override fun newArray(size: Int): Array<UgcGameDetailFragmentArgs?> = arrayOfNulls(size)
    }

    /**
     * Compares all six fields, with resIdBean compared through its own equals, so equality also
     * depends on ResIdBean's implementation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UgcGameDetailFragmentArgs) return false

        val args = other as UgcGameDetailFragmentArgs

        if (ugcId != args.ugcId) return false
        if (parentId != args.parentId) return false
        if (resIdBean != args.resIdBean) return false
        if (targetCommentId != args.targetCommentId) return false
        if (targetReplyId != args.targetReplyId) return false
        if (source != args.source) return false

        return true
    }

    /**
     * Folds each field into the result with a multiplier of 31, and a null target id contributes
     * 0. This keeps the hash consistent with equals, since equal fields give equal hashes.
     */
    override fun hashCode(): Int {
        var result = ugcId.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + resIdBean.hashCode()
        result = 31 * result + (targetCommentId?.hashCode() ?: 0)
        result = 31 * result + (targetReplyId?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "UgcGameDetailFragmentArgs(ugcId=$ugcId, parentId=$parentId, resIdBean=$resIdBean, targetCommentId=$targetCommentId, targetReplyId=$targetReplyId, source=$source)"
    }

    /**
     * This write order defines the Parcel layout, so any change here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ugcId)
        dest.writeString(parentId)
        dest.writeSerializable(resIdBean)
        dest.writeString(targetCommentId)
        dest.writeString(targetReplyId)
        dest.writeString(source)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UgcGameDetailFragmentArgs> = ArgsCreator()
    }
}
