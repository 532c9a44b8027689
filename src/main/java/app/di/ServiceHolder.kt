/*
 * Process-wide mutable slot for a ReviewHost, null until something assigns it.
 */
package app.di

import app.review.callback.ReviewHost

object ServiceHolder {

    var service: ReviewHost? = null
}
