/*
 * Maps a stored login type string back to its LoginType constant.
 */
package com.talrotix.gpark.data.model

/**
 * Matching is exact and case-sensitive, so null or any unmatched string such as "Last_Account"
 * gives Unknown instead of throwing.
 */
fun getLoginTypeByValue(value:String?): LoginType {
    return when(value){
        LoginType.LastAccount.type -> {
            LoginType.LastAccount
        }
        LoginType.CreateAccount.type -> {
            LoginType.CreateAccount
        }
        LoginType.ExistAccount.type -> {
            LoginType.ExistAccount
        }
        LoginType.BindAccount.type -> {
            LoginType.BindAccount
        }
        LoginType.BindThird.type -> {
            LoginType.BindThird
        }
        else -> {
            LoginType.Unknown
        }
    }
}
