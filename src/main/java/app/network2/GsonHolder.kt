/*
 * Holds one Gson instance that callers share, created when the object is first used.
 */
package app.network2

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
