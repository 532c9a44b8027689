package app.handler

/**
 * Every message is sent together with the current tag from LogHelper.
 */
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
}
