package app.util2

import android.util.Patterns

/** Format checks for the sign-up and bind forms before anything is sent to the server. */
object Validator {
    private val USERNAME = Regex("^[A-Za-z0-9_]{6,16}$")

    /** Letters, digits and underscores, 6 to 16 of them. */
    fun isValidUsername(username: String?): Boolean = username != null && USERNAME.matches(username)

    /** Same length bounds as the password screens: 8 to 16 characters. */
    fun isValidPassword(password: String?): Boolean = password != null && password.length in 8..16
}

/** Email address check for the bind forms. */
object EmailUtil {
    fun isValid(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
