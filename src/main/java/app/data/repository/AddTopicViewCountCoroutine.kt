/*
 * Suspending repository extension that returns null without any request.
 */
package app.data.repository

suspend fun MetaRepository.addTopicViewCountCoroutine(): Any? {
    return null
}
