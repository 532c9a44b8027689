package app.network

/** A login refused for a rules violation; the violation itself is shown from the screen's state. */
class ViolateException : Exception("violate")
