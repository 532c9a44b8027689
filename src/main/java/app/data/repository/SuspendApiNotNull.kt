/*
 * Returns the receiver if it is non-null; otherwise it logs and throws ApiNullDataException naming
 * T.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2 as Logger

suspend inline fun <reified T> T?.suspendApiNotNull(): T = this ?: run {
    val err = ApiNullDataException(T::class)
    Logger.tag("--http--").error(err, "suspendApiNotNull dataClass:${T::class.java}")
    throw err
}
