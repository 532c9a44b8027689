/*
 * Holds the gender and birthday chosen in an information-collection dialog and exposes whether
 * both are filled. On submit it logs them as an analytics event and emits a success result. The UI
 * pushes values through setGender and setBirthday, watches submitAvailable to enable the button,
 * and collects resultFlow to react to the submit.
 */
package app.dialogmanager

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.data.base.Resource
import app.cache.local.AppDataStore
import org.koin.core.context.GlobalContext

class InformationCollectModel(private val repository: GparkApi) : ViewModel() {
    // 性别
    private val genderState: MutableStateFlow<Gender?> = MutableStateFlow(null)
    val gender: Flow<Gender?> = genderState

    // 生日
    private val birthdayState = MutableStateFlow<Int?>(null)
    val birthday = birthdayState as Flow<Int?>

    // 性别生日都填写后才可以提交
    val submitAvailable = gender.combine(birthday) { gender, birthday ->
        gender != null && birthday != null
    }

    /**
     * 结果回调
     */
    private val resultChannel = MutableSharedFlow<Resource<Any?>>()
    val resultFlow: Flow<Resource<Any?>> = resultChannel

    /**
     * True only when the remote toggle is on, the repository is not in offline mode, and its
     * lastSyncTime equals 2.
     */
    fun shouldShowPopup(): Boolean {
        return PandoraToggle.isInformationCollectionPopupOpen && !repository.isOfflineMode && repository.lastSyncTime == 2L
    }

    fun setGender(gender: Gender?) {
        genderState.value = gender
    }

    fun setBirthday(birthday: Int?) {
        birthdayState.value = birthday
    }

    fun onDialogShow() = viewModelScope.launch {
        GlobalContext.get().get<AppDataStore>().metaAppHelper.isInformationCollectDialogShown = true
    }

    fun submit() = viewModelScope.launch {
        // A missing gender or birthday ends the coroutine without logging or emitting anything.
        val gender = genderState.value ?: return@launch
        val birthday = birthdayState.value ?: return@launch
        EventTracker.dispatch(AnalyticsEvents.C_USER_BLOCK_DIALOG_CANCEL_CLICK) {
            // Any gender other than Male or Female is logged as other.
            this["gender"] = if (gender == Gender.Male) "male" else if (gender == Gender.Female) "female" else "other"
            this["birthday"] = birthday
        }
        resultChannel.emit(Resource.Success(true))
    }
}
