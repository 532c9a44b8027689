// Stand-in for the receivers of the developer page's environment-change notice (sent when the
// page switches the environment and wipes the app's data; no class of the program receives it):
// the notice is logged with each row's newly chosen value.
package env

import com.talrotix.gpark.data.model.DevEnvType
import com.talrotix.gpark.data.model.SelectEnvItem
import timber.log.Timber

object EnvChangeNotifier {
    fun notifyEnvChanged(envType: DevEnvType, items: List<SelectEnvItem>) {
        Timber.d("env changed to $envType: ${items.joinToString { "${it.mmkvKey}=${it.selectMap[envType]}" }}")
    }
}
