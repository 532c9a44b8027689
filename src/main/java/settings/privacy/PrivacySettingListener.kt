/*
 * Callback through which a privacy row reports a tap with its setting and list position.
 */
package settings.privacy

import com.talrotix.gpark.data.model.account.PrivacySetting

interface PrivacySettingListener {
    fun onItemClick(setting: PrivacySetting, position: Int)
}
