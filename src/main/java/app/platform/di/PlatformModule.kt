package app.platform.di

import org.koin.dsl.module

/**
 * Platform services besides the Application and Context that androidContext gives Koin.
 */
val platformModule = module {
}
