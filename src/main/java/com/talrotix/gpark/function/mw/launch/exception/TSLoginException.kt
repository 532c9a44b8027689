/*
 * Login launch failure tagged login_failed; message defaults to an empty string.
 */
package com.talrotix.gpark.function.mw.launch.exception

class TSLoginException(
    override val message: String = ""
) : BaseTSLaunchException(ERROR_TYPE_LOGIN_FAILED)
