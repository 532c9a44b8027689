package app.locale

import com.talrotix.gpark.data.model.locale.MetaLanguageItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** App language: the boot task starts the language manager; a chosen language is kept and wraps contexts. */
@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    @Test
    fun chosenLanguageIsKeptAndAppliedToContexts() {
        val app = RuntimeEnvironment.getApplication()
        val manager = LanguageManager.instance
        manager.init(app)
        assertEquals(listOf(true, false, false, false), manager.getLanguageOptions(app).map { it.isSystem })

        manager.setAppLanguage(app, MetaLanguageItem.JAPANESE, false)
        assertEquals(Locale.JAPANESE.language, manager.getAppLocale(app).language)
        val wrapped = manager.attachContext(app.createConfigurationContext(app.resources.configuration))!!
        assertEquals("ja", wrapped.resources.configuration.locales[0].language)

        manager.clearLanguageSetting(app)
        assertEquals(true, manager.isFollowSystem(app))
    }
}
