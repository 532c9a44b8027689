package compose.locals

import androidx.lifecycle.LifecycleOwner
import kotlin.Deprecated
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.ProvidableCompositionLocal

object LifecycleOwnerLocal {
    /**
     * Default for the fallback local only; reading it with no provided value throws.
     */
    private object LifecycleOwnerLocalDefault : () -> LifecycleOwner {
        override fun invoke(): LifecycleOwner {
            error("CompositionLocal LocalLifecycleOwner not present")
        }
    }

    // Reuses the compose-ui local when its getter is present and not marked; any failure yields null
    private fun findLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? {
        return runCatching {
            val classLoader = LifecycleOwner::class.java.classLoader
            val className = "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            val clazz = classLoader.loadClass(className)
            val method = clazz.getMethod("getLocalLifecycleOwner")
            // A getter carrying Deprecated is skipped, so the local below is created instead.
            val marked = method.annotations.any { it is Deprecated }
            if (!marked) {
                method.invoke(null) as ProvidableCompositionLocal<LifecycleOwner>
            } else null

        }.getOrNull()
    }

    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = findLocalLifecycleOwner()
        ?: staticCompositionLocalOf(LifecycleOwnerLocalDefault)
}
