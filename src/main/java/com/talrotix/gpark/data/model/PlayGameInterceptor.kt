/*
 * Pairs an Interceptor with a mutable priority, which defaults to 1, and a mutable tag.
 */
package com.talrotix.gpark.data.model

import interceptor.Interceptor

data class PlayGameInterceptor(val interceptor: Interceptor, var priority: Int = 1, var tag: String = "")
