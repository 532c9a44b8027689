/*
 * Login state changes: login success, logout success, or a general update.
 */
package com.talrotix.gpark.data.model

enum class LoginStatusEvent { LOGIN_SUCCESS, LOGOUT_SUCCESS, UPDATE
}
