/*
 * IOException that carries an optional message plus a cause, exposed again through its own cause
 * property.
 */
package com.talrotix.gpark.di

import java.io.IOException

class ApiInterceptorIOException(message: String? = null,cause: Throwable?) : IOException(message, cause) {
    override val cause: Throwable? = cause
}
