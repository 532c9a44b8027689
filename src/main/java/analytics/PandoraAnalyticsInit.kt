package analytics

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.env.AppEnv
import app.ids.AppDataStore
import app.ids.SourceType
import com.meta.pandora.Pandora
import com.talrotix.gpark.BuildConfig
import flags.EnvFlag

/**
 * The two start-up calls EventTracker makes, over Pandora's own preInit/checkAndTryInit. The full
 * analytics/PandoraAnalytics.kt (same object) is out of the build while its config builder, crash
 * params and device info are missing; drop this file when that one comes in.
 */
object PandoraAnalytics {

    lateinit var application: Application

    /** Whether the A/B test config has arrived; the guide login waits a moment for it. */
    val abTestFetchedSource = MutableLiveData<Boolean>()
    val abTestFetched: LiveData<Boolean> = abTestFetchedSource

    fun initPandora(application: Application, sourceType: EnvFlag) {
        PandoraAnalytics.application = application
        // Any value other than exactly "Pre" or "Test", including an empty one, selects ONLINE.
        val env = when (BuildConfig.PD_ENV_TYPE) {
            "Pre" -> AppDataStore.Environment.PRE
            "Test" -> AppDataStore.Environment.TEST
            else -> AppDataStore.Environment.ONLINE
        }
        val source = when (sourceType) {
            AppEnv.host -> SourceType.host
            AppEnv.mw -> SourceType.mw
            AppEnv.mwRender -> SourceType.mwRender
            AppEnv.autoTest -> SourceType.autoTest
            else -> SourceType.other
        }
        Pandora.preInit(application, AppDataStore("cDEwMDQy", BuildConfig.BASE_URL, env, source, mainProcess = sourceType == AppEnv.host))
    }

    fun initAnalytics(application: Application, debug: Boolean, env: EnvFlag) {
        // The page logger runs in every process except host.
        if (env != AppEnv.host) {
            Pandora.initPageLogger(application, emptyList())
        }
        Pandora.checkAndTryInit()
    }
}
