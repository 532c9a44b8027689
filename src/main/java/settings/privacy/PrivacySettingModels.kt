/*
 * Adds one privacy setting row to an Epoxy controller, using the setting's id as the model id so
 * rows keep stable identities.
 */
package settings.privacy

import com.airbnb.epoxy.EpoxyController
import com.talrotix.gpark.data.model.account.PrivacySetting

fun EpoxyController.addPrivacySetting(
    setting: PrivacySetting,
    position: Int,
    listener: PrivacySettingListener
) {
    add(
        PrivacySettingItem(setting, position, listener)
            .id(setting.id)
    )
}
