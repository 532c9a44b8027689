/*
 * Collects the role state as a flow; null and every value other than 4 keep it waiting, and a
 * current value of 4 ends the wait at once, with no timeout.
 */
package com.talrotix.gpark.data.interactor

import androidx.lifecycle.asFlow
import editor.GameInteractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

internal suspend fun CoroutineScope.waitRoleGameLoadComplete() {
    // Suspends until the role state becomes 4
    GameInteractHelper.roleStateLiveData.asFlow().takeWhile { it == null || it != 4 }.collect()
}
