/*
 * Returns the fragment's host activity on every call, so it must only be invoked while the
 * fragment is attached.
 */
package ui.editor.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

class ActivityProvider2(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
