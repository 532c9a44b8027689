/*
 * Keeps one AIBotCreateImageInfo in LiveData. It is first set by parsing a JSON string. Later
 * calls change the avatar or the background image of whatever value is held at the time.
 */
package app.aibot4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.GparkApi
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageInfo
import app.logging.Logger2
import mgs.interactor.UploadFileInteractor

internal class AIBotCreateImageViewModel(
    val repository: GparkApi,
    val dataSource: UploadFileInteractor
) : ViewModel() {
    private val _imageInfo = MutableLiveData<AIBotCreateImageInfo>()
    val imageInfo: MutableLiveData<AIBotCreateImageInfo> = _imageInfo

    fun setImageInfoFromJson(json: String) {
        // Blank text or a parse error sets null, so observers see null rather than the previous
        // value.
        _imageInfo.setValue(try {
            if (!json.isBlank()) {
                GsonUtil.getGson().fromJson(json, AIBotCreateImageInfo::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.logError(e)
            null
        })

    }

    fun updateAvatar(avatar: String) {
        _imageInfo.value?.let {
            // The held object is changed in place and then set again so that observers are
            // notified. Nothing happens when no value is held.
            it.avatar = avatar
            _imageInfo.setValue(it)
        }
    }

    fun updateBackgroundImage(path: String) {
        _imageInfo.value?.let {
            // Unlike updateAvatar, this posts a copy, so references to the earlier object keep the
            // old background.
            _imageInfo.setValue(it.copy(backgroundImage = path))
        }
    }
}
