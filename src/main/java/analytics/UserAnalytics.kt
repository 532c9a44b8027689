/*
 * Keeps the tracker's properties and uuid in step with app state and logs events with the account
 * uid attached. init sets the device ids once and registers forever-observers on settings, the
 * Firebase id and the user. The user observer is stored so onUserChanged can detach it after the
 * first non-empty uuid. logEvent lowercases param keys, adds uid and forwards through logBundle.
 */
package analytics

import android.os.Bundle
import androidx.lifecycle.Observer
import app.cache.local.AppDataStore
import app.util4.LazyFactory
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.data.model.user.MetaUserInfo
import app.di.ServiceLocator
import mgs.interactor.AccountStore
import mgs.interactor.DeviceInfo
import mgs.interactor.SettingsRepository
import mgs.interactor.WebDataHelper
import sdk.bridge.FlowCollector
import util.bundleOf
import java.util.Locale

object UserAnalytics {
    private val trackerLazy = LazyFactory.create { provideTracker() }
    private val deviceInfoLazy = LazyFactory.create { provideDeviceInfo() }
    private val userRepoLazy = LazyFactory.create { provideUserRepo() }
    private val firebaseRepoLazy = LazyFactory.create { provideFirebaseRepo() }
    private val settingsRepoLazy = LazyFactory.create { provideSettingsRepo() }
    private val accountRepoLazy = LazyFactory.create { provideAccountRepo() }

    /**
     * Null until init runs; it is kept only so that onUserChanged can remove the user observer.
     */
    private var userObserver:Observer<MetaUserInfo>? = null

    private fun provideUserRepo() = ServiceLocator.get().scope.root.get<AccountStore>()
    private fun provideDeviceInfo() = ServiceLocator.get().scope.root.get<DeviceInfo>()
    private fun provideTracker() = ServiceLocator.get().scope.root.get<FlowCollector>()
    private fun provideFirebaseRepo() = ServiceLocator.get().scope.root.get<WebDataHelper>()
    private fun provideAccountRepo() = ServiceLocator.get().scope.root.get<AppDataStore>()
    private fun provideSettingsRepo() = ServiceLocator.get().scope.root.get<SettingsRepository>()

    private val tracker: FlowCollector get() = trackerLazy.value
    private val deviceInfo: DeviceInfo get() = deviceInfoLazy.value
    private val userRepo: AccountStore get() = userRepoLazy.value
    private val firebaseRepo: WebDataHelper get() = firebaseRepoLazy.value
    private val settingsRepo: SettingsRepository get() = settingsRepoLazy.value
    private val accountRepo: AppDataStore get() = accountRepoLazy.value
    fun init() {
        tracker.core.setProperty("device_id", deviceInfo.getBestDeviceId())
        tracker.core.setProperty("android_id", deviceInfo.getAndroidId())
        // observeForever has no lifecycle owner, and these two observers are never removed. Each
        // further call to init adds another copy.
        settingsRepo.settingsLiveData.observeForever { setProperties(it) }
        firebaseRepo.firebaseIdLiveData.observeForever { setFirebaseId(it) }
        val userObserver = Observer<MetaUserInfo> { onUserChanged(it) }
        userRepo.userLiveData.observeForever(userObserver)
        UserAnalytics.userObserver = userObserver
    }

    // Reports the uuid once and then stops observing the user
    private fun onUserChanged(it: MetaUserInfo?) {
        // A null user is ignored, and the observer stays registered.
        it?:return
        // A null or empty uuid keeps the observer in place, so later user updates are checked
        // again.
        if(!it.uuid.isNullOrEmpty()) {
            tracker.core.setUuid(it.uuid)
            userObserver?.let {
                userRepo.userLiveData.removeObserver(it)
            }
        }
    }

    private fun setFirebaseId(it: String?) {
        // A null id is sent as an empty string rather than skipped.
        tracker.core.setProperty("m_firebase_id", it.orEmpty())
    }

    /**
     * Keys and values go to the tracker unchanged, without lowercasing.
     */
    private fun setProperties(props: Map<String, String>) {
        props.forEach {
            tracker.core.setProperty(it.key, it.value)
        }
    }

    fun logBundle(eventName: String, params: Bundle) {
        tracker.core.logEvent(eventName, params)
    }

    /**
     * Because params are copied, a null params still produces a Bundle that holds only uid.
     */
    fun logEvent(event: Event, params: Map<String, Any>?) {
        val map = mutableMapOf<String, Any>().apply {
            params?.let { putAll(it) }
        }
        val bundle = UserParamsBundle(map).toBundle()
        // This is put after the keys are lowercased, so it overrides any params entry named "uid"
        // or "UID".
        bundle.putString("uid",accountRepo.idStoreGroup.uid)
        logBundle(event.kind, bundle)
    }

    private class UserParamsBundle(val params: Map<String, Any>) {
        fun toBundle(): Bundle {
            // Values reach util.bundleOf as they are, without the text conversion done in
            // AnalyticsHelper.
            return params.map {
                it.key.lowercase(Locale.getDefault()) to it.value
            }.toTypedArray().let { bundleOf(*it) }
        }
    }
}
