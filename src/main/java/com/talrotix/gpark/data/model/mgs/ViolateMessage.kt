/*
 * Parcelable violation notice carrying a type key, warning text and end time, which can be turned
 * into arguments for the rules dialog.
 */
package com.talrotix.gpark.data.model.mgs

import android.os.Parcelable
import com.talrotix.gpark.data.model.reportBlock.ViolateType
import com.talrotix.gpark.ui.reportBlock.ViolateRulesDialogArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViolateMessage(
    val localType: String?,
    val warnMsg: String?,
    val endTime: Long?,
) : Parcelable {

    /**
     * Maps a numeric violation code to its string key and reads no instance state; an unknown or
     * null code gives null.
     */
    fun getTypeByCode(code: Int?): String? = when (code) {
        ViolateType.Warning.code -> ViolateType.Warning.key
        ViolateType.Ban.code -> ViolateType.Ban.key
        ViolateType.Mute.code -> ViolateType.Mute.key
        else -> null
    }

    /**
     * Only a Warning, Mute or Ban key yields arguments; any other or null localType gives null.
     */
    fun toArgs(): ViolateRulesDialogArgs? = when (localType) {
        ViolateType.Warning.key -> ViolateRulesDialogArgs(
            ViolateType.Warning,
            warnMsg,
            endTime
        )
        ViolateType.Mute.key -> ViolateRulesDialogArgs(
            ViolateType.Mute,
            warnMsg,
            endTime
        )
        ViolateType.Ban.key -> ViolateRulesDialogArgs(
            ViolateType.Ban,
            warnMsg,
            endTime
        )
        else -> null
    }

    /**
     * Keeps warnMsg and endTime and changes only localType.
     */
    fun buildMuteMsg() = copy(localType = ViolateType.Mute.key)
}
