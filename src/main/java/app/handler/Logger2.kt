/*
 * Implementers supply four primitive methods; every named alias defaults to one of them, e.g. warn
 * to logW and log, d and debug to logD.
 */
package app.handler

interface Logger2 {

  fun logW(
    tag: String,
    message: String
  )

  fun logE(
    tag: String,
    message: String
  )

  fun logD(
    tag: String,
    message: String
  )

  fun logThrowable(
    tag: String,
    throwable: Throwable
  )

  fun debug(tag: String, message: String) = logD(tag, message)

  fun d(tag: String, message: String) = logD(tag, message)

  fun log(tag: String, message: String) = logD(tag, message)

  fun warn(tag: String, message: String) = logW(tag, message)

  fun error(tag: String, message: String) = logE(tag, message)

  fun e(tag: String, message: String) = logE(tag, message)
}
