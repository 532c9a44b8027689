/*
 * Names what triggered a login, mostly as singleton objects with fixed source strings, plus a Web
 * case built from a caller-supplied value.
 */
package com.talrotix.gpark.data.model

import kotlin.Deprecated

sealed class LoginSource(open val source: String) {
    data object GuideLogin : LoginSource("guide")

    data object AvatarLogin : LoginSource("avatar")

    data object TokenInvalid : LoginSource("token_invalid")

    @Deprecated("")
    data object FriendLegacy : LoginSource("friend_legacy")

    data object Unknown : LoginSource("unknown")

    data object Demo : LoginSource("demo")

    data object SchemeUnknown : LoginSource("scheme_unknown")

    /**
     * A blank argument, including whitespace only, makes the base string "web_unknown"; otherwise
     * the base string is "web_" followed by the argument unchanged.
     */
    data class Web(override val source: String) : LoginSource("web_${if (source.isBlank()) "unknown" else source}")

    data object Logout : LoginSource("logout")

    @Deprecated("")
    data object RegisterLegacy : LoginSource("signup")

    data object ViolateWarn: LoginSource("violate_warn")
    data object ViolateBan: LoginSource("violate_ban")

    data object BindThird : LoginSource("bind_third")

    data object ThirdAppAuthorize : LoginSource("thirdparty")
}
