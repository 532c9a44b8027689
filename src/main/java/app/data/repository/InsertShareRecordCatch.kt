package app.data.repository

import kotlinx.coroutines.flow.FlowCollector

// Emits -1 in place of a result when the upstream flow fails.
private suspend fun insertShareRecordCatch(collector: FlowCollector<Long?>, e: Throwable) {
        // The exception is not rethrown, so collection ends normally after this value.
        collector.emit(-1)
}
