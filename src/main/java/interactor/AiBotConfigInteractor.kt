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
 * The AI bot's TTai configs by id (e.g. [DAILY_LIMIT], the daily AI bot limit as `{"count": n}`),
 * fetched once from the backend when first asked for; null until they arrive.
 */
class AiBotConfigInteractor(private val api: GparkApi) {
    private val _configs = MutableStateFlow<Map<Int, TTaiConfig>?>(null)
    val configs: StateFlow<Map<Int, TTaiConfig>?> = _configs

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val config = api.getTTaiConfig(DAILY_LIMIT)().data ?: return@launch
            _configs.value = mapOf(DAILY_LIMIT to config)
        }
    }

    companion object {
        const val DAILY_LIMIT = 20240826
    }
}
