/*
 * Passes a non-null receiver through; a null one is logged and thrown as ApiNullDataException.
 */
package app.data.repository

import app.data.base.ApiNullDataException
import app.logging.Logger2 as Logger

suspend inline fun <reified T> T?.suspendApiNotNullAlt(): T = this ?: run {
    val err = ApiNullDataException(T::class)
    Logger.tag("--http--").error(err, "suspendApiNotNull dataClass:${T::class.java}")
    throw err
}
