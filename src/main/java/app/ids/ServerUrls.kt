/*
 * Supplies server URLs for one deployment environment. Each nested config class takes an
 * Environment and exposes four URL properties. Each property is delegated to resolveByEnv, which
 * hands three decoded candidates to EnvResolver. EnvResolver returns the candidate that matches
 * the config's environment, wrapped in a Lazy so the choice is made once, on first read. The
 * environment is a constructor val, so an instance never switches environment; to change it,
 * create a new instance.
 */
package app.ids

import app.handler.AppUtils

interface ServerUrls {
    val environment: AppDataStore.Environment
    val primaryUrl: String
    val logUrl: String
    val reportUrl: String
    val fallbackUrl: String

    /**
     * The lazy delegate defers only the choice of value. All three arguments are decoded when the
     * delegate is created, during construction, whatever the environment.
     */
    fun resolveByEnv(online: String, pre: String, test: String): Lazy<String> =
        EnvResolver.resolveLazy(this, online, pre, test)

    class ApiEnvConfig(override val environment: AppDataStore.Environment) : ServerUrls {
        // With environment PRE, primaryUrl reads as the decoded apiPrimaryPre, and each other
        // property likewise returns its pre argument.
        override val primaryUrl by resolveByEnv(AppUtils.decode(apiPrimaryOnline), AppUtils.decode(apiPrimaryPre), AppUtils.decode(apiPrimaryTest))
        override val logUrl by resolveByEnv(AppUtils.decode(apiLogOnline), AppUtils.decode(apiLogPre), AppUtils.decode(apiLogTest))
        override val reportUrl by resolveByEnv(AppUtils.decode(apiReportOnline), AppUtils.decode(apiReportPre), AppUtils.decode(apiReportTest))
        // fallbackUrl uses the same three values as reportUrl, so both resolve to the same string
        // in any environment.
        override val fallbackUrl by resolveByEnv(AppUtils.decode(apiReportOnline), AppUtils.decode(apiReportPre), AppUtils.decode(apiReportTest))
    }

    class StatEnvConfig(override val environment: AppDataStore.Environment) : ServerUrls {
        /**
         * Only the online values are stat-specific. The pre and test values are the same ones
         * ApiEnvConfig uses.
         */
        override val primaryUrl by resolveByEnv(AppUtils.decode(statPrimaryOnline), AppUtils.decode(apiPrimaryPre), AppUtils.decode(apiPrimaryTest))
        override val logUrl by resolveByEnv(AppUtils.decode(statLogOnline), AppUtils.decode(apiLogPre), AppUtils.decode(apiLogTest))
        override val reportUrl by resolveByEnv(AppUtils.decode(statReportOnline), AppUtils.decode(apiReportPre), AppUtils.decode(apiReportTest))
        override val fallbackUrl by resolveByEnv(AppUtils.decode(statReportOnline), AppUtils.decode(apiReportPre), AppUtils.decode(apiReportTest))
    }

    class ReportEnvConfig(override val environment: AppDataStore.Environment) : ServerUrls {
        /**
         * Only the online values are report-specific. The pre and test values are the same ones
         * LogEnvConfig uses.
         */
        override val primaryUrl by resolveByEnv(AppUtils.decode(reportPrimaryOnline), AppUtils.decode(logPrimaryPre), AppUtils.decode(logPrimaryTest))
        override val logUrl by resolveByEnv(AppUtils.decode(reportLogOnline), AppUtils.decode(logLogPre), AppUtils.decode(logLogTest))
        override val reportUrl by resolveByEnv(AppUtils.decode(reportReportOnline), AppUtils.decode(logReportPre), AppUtils.decode(logReportTest))
        override val fallbackUrl by resolveByEnv(AppUtils.decode(reportReportOnline), AppUtils.decode(logReportPre), AppUtils.decode(logReportTest))
    }

    class LogEnvConfig(override val environment: AppDataStore.Environment) : ServerUrls {
        override val primaryUrl by resolveByEnv(AppUtils.decode(logPrimaryOnline), AppUtils.decode(logPrimaryPre), AppUtils.decode(logPrimaryTest))
        override val logUrl by resolveByEnv(AppUtils.decode(logLogOnline), AppUtils.decode(logLogPre), AppUtils.decode(logLogTest))
        override val reportUrl by resolveByEnv(AppUtils.decode(logReportOnline), AppUtils.decode(logReportPre), AppUtils.decode(logReportTest))
        override val fallbackUrl by resolveByEnv(AppUtils.decode(logReportOnline), AppUtils.decode(logReportPre), AppUtils.decode(logReportTest))
    }

    object EnvResolver {
        fun resolve(
            config: ServerUrls,
            online: String,
            pre: String,
            test: String
        ): String {
            // This when has no else branch, so it compiles only while these three cases cover
            // every Environment value. Adding a value means adding a branch here.
            return when (config.environment) {
                AppDataStore.Environment.ONLINE -> online
                AppDataStore.Environment.PRE -> pre
                AppDataStore.Environment.TEST -> test
            }
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads compute the value once,
         * and it stays cached for the delegate's lifetime.
         */
        fun resolveLazy(
            config: ServerUrls,
            online: String,
            pre: String,
            test: String
        ): Lazy<String> = lazy { resolve(config, online, pre, test) }
    }
}
