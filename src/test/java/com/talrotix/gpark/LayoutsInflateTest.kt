package com.talrotix.gpark

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout whose binding class is in the build inflates through that binding under the app's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyBindingInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val inflater = LayoutInflater.from(context)
        val bindings = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            runCatching { Class.forName("com.talrotix.gpark.databinding.${name}Binding") }.getOrNull()
        }
        val failures = bindings.mapNotNull { binding ->
            try {
                val parent = FrameLayout(context)
                val inflate = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (inflate != null) inflate.invoke(null, inflater, parent, false)
                else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: Throwable) {
                val cause = (e as? InvocationTargetException)?.targetException ?: e
                "${binding.simpleName}: $cause${generateSequence(cause.cause) { it.cause }.joinToString("") { " <- $it" }}"
            }
        }
        assertTrue("${bindings.size} bindings; ${failures.size} failed:\n" + failures.joinToString("\n"), failures.isEmpty() && bindings.size > 500)
    }
}
