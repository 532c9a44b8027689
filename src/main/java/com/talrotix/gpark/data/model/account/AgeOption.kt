/*
 * Parcelable age choice pairing an age with its label and a match predicate that defaults to exact
 * equality with age.
 */
package com.talrotix.gpark.data.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgeOption(

    val age : Int,
    val ageLabel: String,
    val inAgeRange: Function1<Int, Boolean> = { it == age }

): Parcelable
