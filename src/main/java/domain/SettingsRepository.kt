package domain

import com.talrotix.gpark.R

/** The page (destination id) of a legal document: 3 the privacy policy, 4 the terms of use. */
class SettingsRepository {

    fun navigate(type: Int): Int = when (type) {
        3 -> R.id.privacyPage
        else -> R.id.legalPage
    }
}
