/*
 * Declares a Koin module that provides one shared ReviewRepository, built with an injected
 * dependency.
 */
package app.di

import app.review.repository.ReviewRepository
import org.koin.dsl.module

val module = module {
    single {
        ReviewRepository(get())
    }
}
