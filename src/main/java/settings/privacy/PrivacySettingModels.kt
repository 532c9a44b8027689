package settings.privacy

import com.airbnb.epoxy.u786_2
import com.talrotix.gpark.data.model.account.PrivacySetting

fun u786_2.addPrivacySetting(
    setting: PrivacySetting,
    position: Int,
    listener: PrivacySettingListener
) {
    // The setting's id is the model id, so it must be unique within one build.
    add(
        PrivacySettingItem(setting, position, listener)
            .id(setting.id)
    )
}
