/*
 * Carries the type, optional reason and optional deadline into a rules-violation dialog and
 * formats the deadline for display.
 */
package com.talrotix.gpark.ui.reportBlock

import android.os.Parcelable
import com.talrotix.gpark.data.model.reportBlock.ViolateType
import kotlinx.parcelize.Parcelize
import app.util2.DateUtils
import java.util.Calendar
import java.util.Date

@Parcelize
data class ViolateRulesDialogArgs(
    val type:ViolateType,
    val reason: String?,
    val deadline: Long?,
):Parcelable{
    val deadlineText:String
    get() {
        // Both a null deadline and any value of 0 or below take the fallback branch.
        val ts = deadline?:0
        return  if(ts>0){
            DateUtils.formatDate(Date(ts))
        }else{
            // The fallback is the current time with only year, month and day replaced, so the time
            // of day comes from now; it is formatted with formatTime, not formatDate.
            val date = Calendar.getInstance()
            date.set(2099, 1, 1)
            DateUtils.formatTime(date.timeInMillis)
        }
    }
}
