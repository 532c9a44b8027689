package app.leak

import android.app.Application
import com.talrotix.gpark.BuildConfig
import flags.EnvFlag
import timber.log.Timber

/**
 * Leak detection is for leak-canary builds only (BuildConfig.LEAK_CANARY_ENABLE); this build
 * carries no leak detector, so the task records the choice and watches nothing.
 */
object LeakCanaryInit {
    var enabled: Boolean = false
        private set

    fun init(application: Application, process: EnvFlag) {
        enabled = BuildConfig.LEAK_CANARY_ENABLE
        Timber.tag("LeakCanary").d("process:%s enabled:%s", process, enabled)
    }
}
