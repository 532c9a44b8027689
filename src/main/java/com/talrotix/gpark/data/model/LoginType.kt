/*
 * Login kinds with string codes, which getLoginTypeByValue maps back to constants.
 */
package com.talrotix.gpark.data.model

enum class LoginType(val type: String) {
    LastAccount("last_account"),
    CreateAccount("create_account"),
    ExistAccount("exist_account"),
    BindAccount("bind_account"),
    BindThird("bind_third"),
    Unknown("unknown")
}
