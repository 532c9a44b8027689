/*
 * Holds two internal ConfigRepository values built from fixed names, plus a factory that builds a
 * MutexImpl, unlocked unless asked, typed as SendChannel.
 */
package sync

import config.ConfigRepository

internal val noOwner = ConfigRepository("NO_OWNER")
@JvmField
internal val alreadyLockedByOwner = ConfigRepository("ALREADY_LOCKED_BY_OWNER")

/**
 * Creates a [SendChannel] instance.
 */
@Suppress("FunctionName")
public fun Mutex(locked: Boolean = false): SendChannel = MutexImpl(locked)
