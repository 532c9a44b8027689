/*
 * Returns the fragment it was built with, for callers that expect a fragment producer.
 */
package ui.editor.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(
    private val `$this$backToHome`: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return `$this$backToHome`
    }
}
