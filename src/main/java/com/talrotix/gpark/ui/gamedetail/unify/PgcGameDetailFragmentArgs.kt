/*
 * Carries the launch arguments for a game detail screen by flattening them into a Parcel and
 * rebuilding them from one. writeToParcel and createFromParcel must handle the fields in the same
 * order, because a Parcel has no field names and each read takes the next value written.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class PgcGameDetailFragmentArgs(
	val gId: String,
	val resIdBean: ResIdBean,
	val packageName: String,
	val type: String,
	val isComment: Boolean,
	val targetCommentId: String?,
	val expandPage: Boolean,
	val targetReplyId: String?,
	val fromGameId: String?,
	val fromPkgName: String?,
	val autoDownloadGame: Boolean
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(gId)
		parcel.writeSerializable(resIdBean)
		parcel.writeString(packageName)
		parcel.writeString(type)
		// Booleans travel as ints, and createFromParcel treats any nonzero value as true.
		parcel.writeInt(if (isComment) 1 else 0)
		parcel.writeString(targetCommentId)
		parcel.writeInt(if (expandPage) 1 else 0)
		parcel.writeString(targetReplyId)
		parcel.writeString(fromGameId)
		parcel.writeString(fromPkgName)
		parcel.writeInt(if (autoDownloadGame) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PgcGameDetailFragmentArgs> = PgcGameDetailFragmentArgsCreator()
	}

	class PgcGameDetailFragmentArgsCreator : Parcelable.Creator<PgcGameDetailFragmentArgs> {
		/**
		 * The !! reads for gId, packageName and type throw NullPointerException if a null string
		 * was written for them.
		 */
		override fun createFromParcel(parcel: Parcel): PgcGameDetailFragmentArgs {
			return PgcGameDetailFragmentArgs(
				parcel.readString()!!,
				parcel.readSerializable() as ResIdBean,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<PgcGameDetailFragmentArgs?> {
			return arrayOfNulls(size)
		}
	}
}
