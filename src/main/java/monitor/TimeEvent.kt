/*
 * Reports a slow request with its duration rounded to the nearest hundred, and keys equality on
 * the url plus that bucket.
 */
package monitor

import params.ParamValues

internal class TimeEvent(name: String, code: Int, time: Long, gameId: String?): HttpEvent(requestFinishEvent, name, code, gameId) {

  private val roundedTime = roundToBucket(time)

    init {
      params["time"] = ParamValues.ofNumber(roundedTime)
    }

  // 四舍五入到100的整数倍
  fun roundToBucket(time: Long): Long {
    val bucketSize = 100L
    val remainder = time % bucketSize
    // A remainder of exactly half rounds up: 1249 gives 1200, and 1250 gives 1300.
    return if (remainder < 50L) {
      time - remainder
    } else {
      time + (bucketSize - remainder)
    }
  }
  override fun toString(): String {
    return "${params["url"]}_${roundedTime}"
  }
}
