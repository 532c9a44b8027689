/*
 * Holds the state of a profile edit screen: a visibility toggle, the nickname shown, and the
 * outcome of nickname, city or about-me updates. Each update first checks login and sets
 * networkError to true when logged out. Otherwise it collects the AccountStore update flow and
 * republishes every emitted Resource, with its error message, into result.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ApiService
import app.data.base.Resource
import app.data.base.getErrorMessage
import mgs.interactor.AccountStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NickNameResetViewModel(
  private val handle: ApiService,
  val repository: AccountStore,
) : ViewModel() {

  private val _visible : MutableStateFlow<Boolean> = MutableStateFlow(false)
  val visible : Flow<Boolean> = _visible

  private val _nick = MutableLiveData<String>()
  val nick : LiveData<String> = _nick


  /**
   * The third element flips on every updateResult call and is true after the first one. A
   * StateFlow drops values equal to its current one, so the flip lets a repeated identical outcome
   * still reach collectors.
   */
  private val _result : MutableStateFlow<Triple<Resource<Boolean>,String,Boolean> ?> = MutableStateFlow(null)
  val result : Flow<Triple<Resource<Boolean>,String,Boolean>?> = _result

  private val _networkError    = MutableLiveData<Boolean>()
  val networkError    : LiveData<Boolean> = _networkError

   fun setNick(nickName: String?) {
     // A null nickname is stored as an empty string, so nick never holds null once set.
     _nick.value = nickName.orEmpty()
  }

  fun toggleVisible() { _visible.value = !_visible.value }

  fun updateResult(updateResult: Resource<Boolean>, errorCode : String){
    _result.value = Triple(updateResult,errorCode,!(_result.value?.third ?: false))
  }

  fun updateUserNick(nickName: String) = viewModelScope.launch {
    if(!repository.isLoggedIn()) {
      _networkError.value = true
      return@launch
    }
    repository.updateUserInfo(nickName = nickName, skipCheck = false)
      .collect { updateResult(it,it.getErrorMessage())}
  }
  fun updateUserCity(city: String) = viewModelScope.launch {
    if(!repository.isLoggedIn()) {
      _networkError.value = true
      return@launch
    }
    repository.updateUserInfo(city = city, skipCheck = false)
      .collect { updateResult(it,it.getErrorMessage())}
  }

  fun updateUserInformation(aboutMe: String) = viewModelScope.launch {
    if(!repository.isLoggedIn()) {
      _networkError.value = true
      return@launch
    }
    repository.updateUserInfo(aboutMe = aboutMe, skipCheck = false)
      .collect { updateResult(it,it.getErrorMessage())}
  }
}
