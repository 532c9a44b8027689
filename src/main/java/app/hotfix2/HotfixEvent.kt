/*
 * Pairs an event key with a readable label for hotfix reporting.
 */
package app.hotfix2

class HotfixEvent(
    val key: String,
    val label: String
)
