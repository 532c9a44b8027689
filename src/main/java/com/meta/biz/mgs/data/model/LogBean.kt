/*
 * Immutable log record pairing an event key with its description and a parameter string.
 */
package com.meta.biz.mgs.data.model

data class LogBean(val event: String, val eventDesc: String, val param: String)
