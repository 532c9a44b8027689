/*
 * Exposes a developer-mode flag and a list of developer menu entries as LiveData for a screen to
 * observe. The flag is persisted under a fixed key in the app data store. isDeveloperOpen reads
 * it, and publishDeveloperOpen pushes the stored value to observers. checkDeveloperOpen switches
 * the flag on only when the entered text matches a fixed code, writing storage before notifying.
 * buildMenuItems pulls a Context from the global container and publishes its entries.
 */
package ui.developer.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.local.AppDataStore
import app.resources.ResourceIds
import com.talrotix.gpark.R
import developer.AnalyticsTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class DeveloperViewModel : ViewModel() {

    // Resolved from the global dependency container
    private val kv: AppDataStore by lazy {
        // Being lazy, the container is first queried when the flag is read or written, not when
        // the view model is constructed.
        GlobalContext.get().scopeRegistry.rootScope.get(AppDataStore::class, null, null)
    }

    private val menuItems = ArrayList<AnalyticsTracker>()
    private val _developerOpen = MutableLiveData<Boolean>()
    val developerOpen: LiveData<Boolean> = _developerOpen

    private val _menuItems: MutableLiveData<List <AnalyticsTracker>> = MutableLiveData()
    val menuItemsData: LiveData<List <AnalyticsTracker>> = _menuItems

    /**
     * Any other input is ignored, and this method only ever sets the flag to true.
     */
    fun checkDeveloperOpen(content: String) {
        if (content =="869233"){
            viewModelScope.launch {
                // viewModelScope runs on the main thread, so setting value after the half-second
                // pause is allowed, and the stored write happens before observers are told.
                delay(500)
                kv.delayedExitHelper.putBoolean("meta_app_developer_toggle", true)
                _developerOpen.value = true
            }
        }
    }

    fun publishDeveloperOpen() {
        // Reflects whatever was persisted earlier, defaulting to false when nothing was stored.
        _developerOpen.value = isDeveloperOpen()

    }

    fun isDeveloperOpen(): Boolean {
        return kv.delayedExitHelper.getBoolean("meta_app_developer_toggle", false)
    }


    fun buildMenuItems() {
        val context: Context = GlobalContext.get().scopeRegistry.rootScope.get(Context::class, null, null)
        // Each entry pairs a label, either literal or from string resources, with an id that is an
        // R.id or a negative number.
        menuItems.apply {

            add(AnalyticsTracker("BuildConfig", R.id.anItem))
            add(AnalyticsTracker(context.getString(ResourceIds.search), R.id.search))
            add(AnalyticsTracker(context.getString(ResourceIds.love), R.id.love))


            add(AnalyticsTracker("Demo Fragment", R.id.demoFragment))
            add(AnalyticsTracker("Demo List Fragment", R.id.demoListFragment))

            add(AnalyticsTracker(context.getString(ResourceIds.chaos), R.id.chaos))
            add(AnalyticsTracker(context.getString(ResourceIds.channels), R.id.channels))
            add(AnalyticsTracker("Applovin Debugger", -1))

            add(AnalyticsTracker(context.getString(ResourceIds.main), -4))
            add(AnalyticsTracker("Banner ad", -2))


            add(AnalyticsTracker("test share", R.id.testShare))
            add(AnalyticsTracker("MW", R.id.meldDataStoreFragment))

            add(AnalyticsTracker(context.getString(ResourceIds.filtered), R.id.filtered))
            add(AnalyticsTracker(context.getString(ResourceIds.dynamicID), R.id.dynamicID))
            add(AnalyticsTracker(context.getString(ResourceIds.underComposition), R.id.underComposition))
            add(AnalyticsTracker("Get FCM Token", -5))


            // The list is published once, after all entries are added, so observers receive the
            // complete list in a single update.
            _menuItems.value = this

        }
    }

    companion object

}
