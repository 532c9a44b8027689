/*
 * Profile-edit request whose fields are all nullable and default to null, with three integer
 * birth-switch constants: close is -1, open is 0 and U13 is 1.
 */
package com.talrotix.gpark.data.model.account

data class EditUserInfoRequest(
    val birth: Long? = null,
    val gender: Int? = null,
    val nickname: String? = null,
    val portrait: String? = null,
    val city: String? = null,
    val signature: String? = null,
    val ageSwitch: Int? = null
){
    companion object{
        const val BIRTH_SWITCH_CLOSE = -1
        const val BIRTH_SWITCH_OPEN = 0
        const val BIRTH_SWITCH_U13 =1
    }
}
