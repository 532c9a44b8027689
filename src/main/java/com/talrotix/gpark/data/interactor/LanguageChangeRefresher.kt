/*
 * Refreshes the interactor with a language-change reason and its reload game id whenever the app
 * locale changes; system locale changes do nothing.
 */
package com.talrotix.gpark.data.interactor

import app.locale.LanguageChangeListener
import java.util.Locale

internal class LanguageChangeRefresher(
    private val interactor: EditorGameLoadInteractor
) : LanguageChangeListener {
    override fun onSystemLocaleChanged(
        oldLocale: Locale,
        newLocale: Locale
    ) {
    }

    override fun onAppLocaleChanged(
        oldLocale: Locale,
        newLocale: Locale
    ) {
        with(interactor) { refresh(EditorGameLoadInteractor.RefreshReason.LanguageChange, gameIdForReload()) }
    }
}
