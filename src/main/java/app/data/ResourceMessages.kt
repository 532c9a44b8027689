package app.data

import app.data.base.Resource

/** The message a finished request carries for the screen: the server's or the failure's, else empty. */
fun Resource<*>.getErrorMessage(): String = message.orEmpty()
