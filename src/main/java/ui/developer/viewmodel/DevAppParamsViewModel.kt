/*
 * Gathers app, device, account, ROM and attribution details into one labelled list for a developer
 * info screen. Device, referrer, account and SolarEngine helpers come from the global Koin
 * container. Each one is looked up lazily on first use, so Koin must be started before
 * getAppParams's block runs. The ROM and user text are computed by getters, while the rest are
 * read while the list is built. The result is wrapped in a LiveData that emits once when observed.
 */
package ui.developer.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.util2.RomUtils
import app.util2.RomUtils.RomType
import app.util2.SignUtil
import com.meta.pandora.Pandora
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.data.model.user.MetaUserInfo
import mgs.interactor.AccountStore
import mgs.interactor.DeviceInfo
import mgs.interactor.SolarEngine
import mgs.interactor.WebDataHelper
import org.koin.core.context.GlobalContext

class DevAppParamsViewModel : ViewModel() {

    private val deviceIds: DeviceInfo by lazy { GlobalContext.get().get() }

    private val installReferer: WebDataHelper by lazy { GlobalContext.get().get() }

    private val userInfoService: AccountStore by lazy { GlobalContext.get().get() }

    private val solarEngine: SolarEngine by lazy { GlobalContext.get().get() }

    /**
     * Lazy, so the account is captured the first time it is read and later account switches are
     * not seen by this instance; a non-null value of another type fails the cast.
     */
    private val metaUserInfo: MetaUserInfo? by lazy { userInfoService.userInfo.value as MetaUserInfo? }

    /**
     * Recomputed on every read; only MIUI, EMUI and Flyme map to named vendors, and every other
     * ROM type, including unknown ones, reports "other".
     */
    private val romName: String
        get() {
            return when (RomUtils.getRomType()) {
                RomType.MIUI -> {
                    "xiaomi"
                }

                RomType.EMUI -> {
                    "huawei"
                }

                RomType.Flyme -> {
                    "meizu"
                }

                else -> {
                    "other"
                }
            }
        }

    /**
     * A null user prints as the text "null" rather than failing, since toString on a nullable
     * value is used.
     */
    private val currentUser: String
        get() {
            return metaUserInfo.toString()
        }


    /**
     * Each call returns a new LiveData whose block runs when it first gets an active observer and
     * emits a single snapshot. Version code, version name, debug flag, build time and build type
     * are fixed literals here, not read from BuildConfig, so they do not track the actual build.
     */
    fun getAppParams(context: Context): LiveData<List<Pair<String, Any>>> =
        liveData {
            // Resolution comes from the passed context's current resources, so it reports the
            // orientation in effect when the list is built, for example 1080*2400 in portrait.
            val displayMetrics = context.resources.displayMetrics
            emit(
                listOf(
                    "PKG" to context.packageName,
                    "Version Code" to 14100,
                    "Version Name" to "1.41.0",
                    "pandoraVersion" to Pandora.version,
                    "isDebug" to false,
                    "Build Time" to "2024_12_20_11_12",
                    "Build Type" to "release",
                    "oaid" to deviceIds.cachedOaid,
                    "channel" to deviceIds.getChannel(),
                    "deviceId" to deviceIds.bestDeviceId,
                    "androidId" to deviceIds.getAndroidId(),
                    "serial" to deviceIds.getSerial(),
                    "model" to deviceIds.getDeviceModel(),
                    "manufacturer" to deviceIds.getManufacturer(),
                    "installationId" to deviceIds.fallbackId,
                    "uniquePsuedoId" to deviceIds.getUuid(),
                    "imei" to deviceIds.imei,
                    "currentUser" to currentUser,
                    "Base Url New" to BuildConfig.BASE_URL,
                    "rom" to romName,
                    "Resolution(w*h)" to "${displayMetrics.widthPixels}*${displayMetrics.heightPixels}",
                    "Install referer" to installReferer.referrer.value.toString(),
                    "SolarEngine conversion data" to solarEngine.conversionData.value.toString(),
                    "SolarEngine distinct id" to solarEngine.distinctId.toString(),
                    "isSignedByGoogle" to SignUtil.isSignedByGoogle(context).toString(),
                )
            )
        }
}
