/*
 * Kotlin DSL for SDK setup, where each builder extension forwards one setting to the builder's
 * config. configure applies the block to a fresh builder, then validates it, and only then passes
 * it to SdkManager.init.
 */
package app.setup

import android.app.Application
import flags.EnvFlag
import sdk.SdkConfigBuilder
import sdk.SdkManager
import startup.project.Project

fun SdkConfigBuilder.install(application: Application) {
    config.install(application)
}

inline fun configure(block: SdkConfigBuilder.() -> Unit) {
    SdkConfigBuilder().apply(block).apply {
        validate()
        SdkManager.init(this)
    }
}

fun SdkConfigBuilder.logEnabled(enabled: Boolean) {
    config.logEnabled(enabled)
}

fun SdkConfigBuilder.appId(appId: String) {
    config.appId(appId)
}

fun SdkConfigBuilder.intercept(
    block: (event: String?) -> EnvFlag,
) {
    config.intercept(block)
}

/**
 * Copies the vararg array into a list before handing the projects to config.
 */
fun SdkConfigBuilder.modules(vararg modules: Project) {
    config.modules(modules.toList())
}
