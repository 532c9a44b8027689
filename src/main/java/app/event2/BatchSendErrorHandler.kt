/*
 * Turns a batch send exception into a result that is neither failed nor retried, logging it only
 * when debug logging is on.
 */
package app.event2

import app.handler.LogHelper

internal class BatchSendErrorHandler(
    private val retainEvents: Boolean
) {
        operator fun invoke(exception: Exception): BatchResult {
            if (LogHelper.isDebugEnabled) {
                LogHelper.logger.e(LogHelper.tag, "batch send error:$exception")
            }
            return BatchResult(false, false, retainEvents)
        }
}
