/*
 * Replaces any error with one false emission and ignores the throwable itself.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.existsShareRecordCatcher(e: Throwable) {
    emit(false)
}
