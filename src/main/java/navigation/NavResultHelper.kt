package navigation

import androidx.fragment.app.Fragment
import app.lifecycle2.setNavResultListener
import app.util2.GsonUtil

/** Hears a result a page under the same navigation host sends back as JSON under its request key. */
object NavResultHelper {

    inline fun <reified T> setNavResultListener(fragment: Fragment, requestKey: String, crossinline onResult: (T?) -> Unit) {
        fragment.setNavResultListener(requestKey, fragment) { _, bundle ->
            onResult(bundle.getString(requestKey)?.let { GsonUtil.gson.fromJson(it, T::class.java) })
        }
    }
}
