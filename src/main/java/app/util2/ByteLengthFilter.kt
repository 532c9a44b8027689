/*
 * Limits input by display width as TextWidthUtils measures it, not by byte count. The width of the
 * incoming text is compared with what is left after the replaced range dstart..dend is removed.
 */
package app.util2

import android.text.InputFilter
import android.text.Spanned

class ByteLengthFilter(private val maxBytes: Int) : InputFilter {
  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
    val sourceWidth = TextWidthUtils.getDisplayWidth(source.toString())
    val destWidth = TextWidthUtils.getDisplayWidth(dest.toString().removeRange(dstart, dend))
    var dValue = maxBytes - destWidth // 目标字符串还可以接收的长度
    // An empty result rejects the insertion and null accepts it as typed. Otherwise only a prefix
    // is kept.
    if (dValue <= 0) { return "" }
    if (dValue >= sourceWidth) { return null }

    var sValue = 0
    var newFil = ""
    // Keeps the longest leading run that still fits. For example, with 2 width units left, a
    // source of width 3 stops at the first character that would pass 2.
    for (i in 0 until minOf(dValue, source.length)) {
      val temp = source[i]
      if (TextWidthUtils.getDisplayWidth(temp.toString()) + TextWidthUtils.getDisplayWidth(newFil) <= dValue) { newFil += temp } else { break }
      sValue = TextWidthUtils.getDisplayWidth(newFil)
    }
    return newFil
  }
}
