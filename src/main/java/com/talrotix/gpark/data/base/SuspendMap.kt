package com.talrotix.gpark.data.base

/**
 * A request whose result goes through [transform] when it runs.
 */
fun <T, R> (suspend () -> T).map(transform: suspend (T) -> R): suspend () -> R = { transform(this()) }
