package app.launch2

/** Where a TS launch stands. */
enum class LaunchState { NONE, DOWNLOADING, LAUNCHING }
