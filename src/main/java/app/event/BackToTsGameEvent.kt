package app.event

/** Posted when the game's task (taskId) is to come back to the front. */
data class BackToTsGameEvent(val taskId: Int)
