package compose.locals

import androidx.lifecycle.u792_2
import app.util4.u52e_2
import app.flow.u78c_2
import app.flow.u8aa_2

object LifecycleOwnerLocal {
    /**
     * Default for the fallback local only; reading it with no provided value throws.
     */
    private object LifecycleOwnerLocalDefault : () -> u792_2 {
        override fun invoke(): u792_2 {
            error("CompositionLocal LocalLifecycleOwner not present")
        }
    }

    // Reuses the compose-ui local when its getter is present and not marked; any failure yields null
    private fun findLocalLifecycleOwner(): u8aa_2<u792_2>? {
        return runCatching {
            val classLoader = u792_2::class.java.classLoader
            val className = "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            val clazz = classLoader.loadClass(className)
            val method = clazz.getMethod("getLocalLifecycleOwner")
            // A getter carrying u52e_2 is skipped, so the local below is created instead.
            val marked = method.annotations.any { it is u52e_2 }
            if (!marked) {
                method.invoke(null) as u8aa_2<u792_2>
            } else null

        }.getOrNull()
    }

    val LocalLifecycleOwner: u8aa_2<u792_2> = findLocalLifecycleOwner()
        ?: u78c_2.ԫ(LifecycleOwnerLocalDefault)
}
