/*
 * Common contract for the image and video cover classes, which can be sent as Serializable or
 * Parcelable; isHor compares width >= height, so a square cover counts as horizontal.
 */
package com.talrotix.gpark.data.model.gamecover

import android.os.Parcelable

import java.io.Serializable

interface IGameCover : Serializable, Parcelable {

    fun getType(): Int

    fun getWidth(): Int

    fun getHeight(): Int

    fun getCover(): String?

    fun isHor() = getWidth() >= getHeight()
}
