package interactor

import com.talrotix.gpark.data.model.TTaiConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The server's TTai configs the app holds, by id. */
class SettingsRepository {

    private val configs = MutableStateFlow<Map<Int, TTaiConfig>>(emptyMap())

    fun getConfigs(): StateFlow<Map<Int, TTaiConfig>> = configs
}
