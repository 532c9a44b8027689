/*
 * Identifies the page a login flow was opened from, each case passing a fixed or built source
 * string to the base.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.data.model.account.EmailScene

sealed class LoginPageSource(open val source: String) {
    data object Setting : LoginPageSource("setting")

    data object Profile : LoginPageSource("profile")

    data object Login : LoginPageSource("login")

    data object AccountSetting : LoginPageSource("account_security")

    data object Unknown : LoginPageSource("unknown")

    /**
     * Web("") and Web("  ") pass "web_unknown" to the base constructor, and Web("shop") passes
     * "web_shop".
     */
    data class Web(override val source: String) : LoginPageSource("web_${if (source.isBlank()) "unknown" else source}")

    data object SchemeUnknown : LoginPageSource("scheme_unknown")

    /**
     * A scene whose key is k passes "email_verify_k" to the base constructor.
     */
    data class EmailVerify(val scene: EmailScene) : LoginPageSource("email_verify_${scene.key}")
}
