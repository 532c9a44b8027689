/*
 * Builds the avatar share background list for the current language from a JSON config read from a
 * local cache or, failing that, fetched from the server. The flow loads the config on the IO
 * dispatcher, parses per-language entries and emits one list; fetch errors propagate to the
 * collector.
 */
package app.data.repository

import android.app.Application
import app.cache.local.AppDataStore as ServiceProvider
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBackground
import com.talrotix.gpark.data.model.editor.share.LangAvatarBackground
import com.talrotix.gpark.data.model.locale.MetaLanguageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.locale.LanguageManager
import app.data.base.ApiErrorException
import app.logging.Logger2 as Logger
import app.errors.ApiException
import org.koin.core.context.GlobalContext
import app.data.local.PreferenceStore
import app.api2.ApiService
import app.util2.GsonUtil as GsonProvider
import kotlin.coroutines.cancellation.CancellationException

class AvatarRepository(
    private val api: ApiService,
    private val localConfig: PreferenceStore,
    private val backgroundStore: ServiceProvider,
    private val localeCache: MiscRepository
) {

    fun getAvatarSaveShareBackgroundList(): Flow<List<AvatarShareCompositeBackground>> = flow {
        val configValue = withContext(Dispatchers.IO) {
            fetchConfigValue()
        }
        val application = GlobalContext.get().get<Application>()
        val item = LanguageManager.instance.getCurrentItem(application)
        // A null, empty or whitespace-only config emits an empty list instead of reaching the
        // parse.
        if (configValue.isNullOrBlank()) {
            emit(emptyList())
        } else {
            val type = object : TypeToken<List<LangAvatarBackground>>() {

            }.type
            val backgroundsList: List<LangAvatarBackground> = GsonProvider.gson().fromJson(configValue, type)
            // 优先当前语言，其次英文
            val dataList = backgroundsList.firstOrNull {
                it.lang == item.allPlatformsLangCode
            }?.data ?: backgroundsList.firstOrNull {
                arrayOf(item, MetaLanguageItem.ENGLISH).any { langItem ->
                    langItem.allPlatformsLangCode == it.lang
                }
            }?.data ?: listOf()
            emit(dataList)
        }
    }


    private suspend fun fetchConfigValue(): String? {
        // The empty default stands for a missing value, so only a non-empty cached string skips
        // the network call; the fetched value is not cached here.
        val cachedValue = backgroundStore.getPlayerCacheHelper().getConfigValue(BACKGROUND_ID, "")
        if (cachedValue.isNotEmpty()) {
            return cachedValue
        }
        // 本地没有则向接口获取
        val result = runCatching {
            api.getTtaiResource(BACKGROUND_ID)
        }.getOrElse {
            // Rethrown unchanged so coroutine cancellation is not wrapped as an ApiException.
            if (it is CancellationException) throw it
            Logger.tag("--http--").exceptionWithMessage(it, "suspendApi dataClass:${TTaiConfig::class.java}")
            throw ApiException(it)
        }
        if (result.code != 200) {
            val error = ApiErrorException(result.code, result.message, TTaiConfig::class)
            Logger.tag("--http--")
                .exceptionWithMessage(
                    error,
                    "checkApiResult dataClass:${TTaiConfig::class.java}"
                )
            throw error
        }
        // A 200 response with null data or null value returns null, which the flow turns into an
        // empty list.
        val configResp: TTaiConfig? = result.data
        return configResp?.value
    }

    private companion object {
        const val BACKGROUND_ID = 30040
    }
}
