/*
 * String constants grouped by prefix into request types and login types; JvmName fixes the Java
 * facade class name as ThirdLoginRequestKt.
 */
@file:JvmName("ThirdLoginRequestKt")

package com.talrotix.gpark.data.model.user

const val LOGIN_REQUEST_TYPE_ALL = "all"
const val LOGIN_REQUEST_TYPE_ONLY_LOGIN = "onlyLogin"
const val LOGIN_REQUEST_TYPE_ONLY_REGISTER = "onlyRegister"

const val LOGIN_TYPE_ACCOUNT = "account"
const val LOGIN_TYPE_VISITOR = "visitor"
const val LOGIN_TYPE_FACEBOOK = "facebook"
const val LOGIN_TYPE_GOOGLE = "google"
