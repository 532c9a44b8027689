/*
 * Sends each level to android.util.Log; a throwable goes out at error level with its full stack
 * trace as the message.
 */
package app.handler

import android.util.Log

class LogcatLogger : Logger2 {

  override fun logW(
    tag: String,
    message: String
  ) {
    Log.w(tag, message)
  }

  override fun logE(
    tag: String,
    message: String
  ) {
    Log.e(tag, message)
  }

  override fun logD(
    tag: String,
    message: String
  ) {
    Log.d(tag, message)
  }

  override fun logThrowable(
    tag: String,
    throwable: Throwable
  ) {
    Log.e(tag, throwable.stackTraceToString())
  }
}
