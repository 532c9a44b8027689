package account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.base.Resource
import app.util2.DateUtils
import com.meta.lib.api.resolve.data.model.DataResult
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.user.Gender
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import java.util.Calendar

/**
 * The information page: the nickname, age and gender the user fills in, checked and then saved to
 * the signed-in user's profile.
 */
class RenameViewModel(private val accountStore: AccountStore) : ViewModel() {

    private val options = DateUtils.getAgeOptions()

    private val _ageAndNickname = MutableLiveData<Pair<Int?, String?>>(userAgeAndNickname())
    val ageAndNickname: LiveData<Pair<Int?, String?>> = _ageAndNickname

    private val _gender = MutableLiveData<Gender?>(accountStore.getUserInfoFlow().value?.gender?.let { Gender.parse(it) })
    val gender: LiveData<Gender?> = _gender

    val rotated = LiveEvent<Unit>()
    val saveResult = LiveEvent<DataResult<Boolean>>()
    val ageResult = LiveEvent<FieldCheck?>()
    val nicknameResult = LiveEvent<FieldCheck?>()
    val genderResult = LiveEvent<FieldCheck?>()

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private fun userAgeAndNickname(): Pair<Int?, String?> {
        val user = accountStore.getUserInfoFlow().value
        val age = user?.birth?.let { DateUtils.getAge(java.util.Date(it)) }
        return age to user?.nickname
    }

    fun ageOptions(): List<String> = options.map { it.ageLabel }

    fun setNickname(nickname: String?) {
        _ageAndNickname.value = _ageAndNickname.value?.first to nickname
    }

    fun setAge(index: Int) {
        _ageAndNickname.value = options[index].age to _ageAndNickname.value?.second
    }

    fun setGender(gender: Gender) {
        _gender.value = gender
    }

    /** Reads the signed-in user again and shows what the server holds. */
    fun refresh() {
        _loading.value = true
        viewModelScope.launch {
            val res = accountStore.refreshUserInfo()
            _loading.value = false
            if (res is Resource.Success) {
                _ageAndNickname.value = userAgeAndNickname()
                _gender.value = res.data.gender.let { Gender.parse(it) }
            } else {
                _errorMessage.value = res.message.orEmpty()
            }
        }
    }

    /**
     * Checks the three fields, then saves them: the age as a birthday on January 1st, age years
     * before now.
     */
    fun submit(context: Context) {
        val (age, nickname) = _ageAndNickname.value ?: (null to null)
        val gender = _gender.value
        nicknameResult.value = if (nickname.isNullOrBlank()) FieldCheck(context.getString(R.string.nickname_placeholder)) else null
        ageResult.value = if (age == null) FieldCheck(context.getString(R.string.text_please_enter)) else null
        genderResult.value = if (gender == null) FieldCheck(context.getString(R.string.text_please_choose)) else null
        if (nickname.isNullOrBlank() || age == null || gender == null) return
        val birth = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - age)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        viewModelScope.launch {
            val res = accountStore.updateUserInfo(nickName = nickname, gender = gender.value, birth = birth).last()
            saveResult.value = if (res is Resource.Success) {
                DataResult.Success(data = res.data)
            } else {
                DataResult.Error(res.code, res.message.orEmpty(), res.throwable)
            }
        }
    }
}
