package interactor

import app.api.GparkApi
import com.talrotix.gpark.data.model.TTaiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The AI bot's TTai configs by id (e.g. [CHAT_COUNT], the daily chat quota as `{"count": n}`),
 * fetched once from the backend when first asked for; null until they arrive.
 */
class AiBotConfigInteractor(private val api: GparkApi) {
    private val _configs = MutableStateFlow<Map<Int, TTaiConfig>?>(null)
    val configs: StateFlow<Map<Int, TTaiConfig>?> = _configs

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val config = api.getTTaiConfig(CHAT_COUNT)().data ?: return@launch
            _configs.value = mapOf(CHAT_COUNT to config)
        }
    }

    companion object {
        const val CHAT_COUNT = 20240826
    }
}
