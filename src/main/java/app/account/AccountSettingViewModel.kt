/*
 * Mirrors the account store's user info into userInfo and runs ditout and logout, handing their
 * results to the callbacks registered in events. An observer attached in init and removed in
 * onCleared keeps userInfo in step, and a successful true ditout result chains into logout.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle2.LifecycleCallback
import com.talrotix.gpark.data.model.user.MetaUserInfo
import mgs.interactor.AccountStore
import kotlinx.coroutines.launch
import app.data.base.Resource as Stateful
import app.data.base.isSuccess

class AccountSettingViewModel(val accountRepository: AccountStore) : ViewModel() {

    val userInfo = MutableLiveData<MetaUserInfo>()

    val events = LifecycleCallback<(Stateful<Boolean>) -> Unit>()

    /**
     * Held in a field so that onCleared removes the same instance that init registered with
     * observeForever.
     */
    private var userInfoObserver = Observer<MetaUserInfo?> {
        updateUserInfo(it)
    }

    private fun updateUserInfo(info: MetaUserInfo?) {
        // postValue may be called from any thread; if several values arrive before the main thread
        // runs, only the last is delivered.
        userInfo.postValue(info)
    }

    init {
        accountRepository.userInfoLiveData().observeForever(userInfoObserver)
    }

    override fun onCleared() {
        super.onCleared()
        accountRepository.userInfoLiveData().removeObserver(userInfoObserver)
    }

    fun checkU13() = viewModelScope.launch {
        u13Checking.postValue(false)
    }

    fun ditout(code: String) = viewModelScope.launch {
        accountRepository.ditout(code).collect {
            // A successful "true" result continues with logout; anything else goes to the callbacks
            if (it.isSuccess && it.data == true) {
                logout()
            } else {
                events.forEachCallbackOnMainThread {
                    invoke(it)
                }
            }
        }
    }

    val u13Checking = MutableLiveData<Boolean>()

    fun logout() = viewModelScope.launch {

        // Every value the logout flow emits is forwarded to the callbacks, not only the final one.
        accountRepository.logout(true).collect {
            events.forEachCallbackOnMainThread {
                invoke(it)
            }
        }
    }
}
