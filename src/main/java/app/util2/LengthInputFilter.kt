/*
 * Caps a text field at maxLength chars by trimming each insertion to the room left. It calls
 * onLimitReached whenever input is cut or refused.
 */
package app.util2

import android.text.InputFilter
import android.text.Spanned

class LengthInputFilter(
    val maxLength: Int,
    val onLimitReached: () -> Unit,
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // This is the room left once the replaced range is freed. With maxLength 10, 8 chars held
        // and nothing replaced, it gives 2, so inserting "abc" keeps "ab".
        val remain = maxLength - (dest.length - (dend - dstart))
        if (remain <= 0) {
            onLimitReached.invoke()
            return ""
        }

        val srcLength = end - start
        if (remain >= srcLength) {
            return null
        }

        onLimitReached.invoke()
        var trimEnd = start + remain
        // Do not cut a surrogate pair in half
        if (Character.isHighSurrogate(source[trimEnd - 1])) {
            if (--trimEnd == start) return ""
        }
        return source.subSequence(start, trimEnd)
    }
}
