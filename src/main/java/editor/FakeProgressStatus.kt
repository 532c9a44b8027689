package editor

/** Where the avatar's fake loading progress stands: not started, due to start, or running. */
enum class FakeProgressStatus {
    Idle,
    WaitingToDo,
    Running,
}
