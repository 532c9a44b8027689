/*
 * Supplies the role-choice screen with its role list and with the result of choosing a role.
 * fetchRoleList reads a cached config string first and only calls the remote config when that
 * string is empty. Either path parses JSON into DefaultRoleInfo and falls back to a single
 * DEFAULT_ROLE. chooseRole relays the interactor's flow into chooseResult.
 */
package ui.editor.role

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.hotfix.Logger2
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.util2.GsonUtil
import app.util2.SingleLiveEvent as SingleLiveData
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChooseRoleViewModel(
    private val repository: GparkApi,
    private val roleRepository: AppDataStore,
    private val gameLoadInteractor: EditorGameLoadInteractor
) : ViewModel() {
    private val mutableRoleList = MutableLiveData<List<DefaultRoleInfo>>()
    val roleList: LiveData<List<DefaultRoleInfo>> = mutableRoleList

    private val mutableRoleId = SingleLiveData<String>()
    val roleId: LiveData<String> = mutableRoleId

    private val mutableChooseResult = SingleLiveData<Resource<Boolean>>()
    val chooseResult: LiveData<Resource<Boolean>> = mutableChooseResult

    /**
     * Each Resource the interactor emits is posted to chooseResult in order. The collection runs
     * in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun chooseRole(role: DefaultRoleInfo) = viewModelScope.launch {
        gameLoadInteractor.chooseRole(role).collect {
            mutableChooseResult.value = it
        }
    }

    fun fetchRoleList() = viewModelScope.launch {
        // Prefer the locally cached role list; otherwise fetch it from the remote config
        val cachedRoles = roleRepository.playerCacheHelper.getConfigValue(10086)
        // Any non-empty cached string skips the network, even one that later fails to parse. A
        // blank cached string leaves list null, so the default role is shown.
        if (cachedRoles.isNotEmpty()) {
            var list: List<DefaultRoleInfo>? = null
            try {
                if (!cachedRoles.isBlank()) {
                    list = GsonUtil.gson.fromJson(
                        cachedRoles,
                        object : TypeToken<List<DefaultRoleInfo?>?>() {}.type
                    )
                }
            } catch (e: java.lang.Exception) {
                // A parse failure is only logged. list stays null, so the default role below
                // replaces it.
                Logger2.logError(e)
            }
            // roleList never receives an empty list, because a null or empty parse result becomes
            // a list with just DEFAULT_ROLE.
            mutableRoleList.value = if (list.isNullOrEmpty()) {
                listOf(DEFAULT_ROLE)
            } else list
        } else {
            // Every emission of the config flow is handled. Each success replaces roleList with
            // the parsed list, or with the default when the value is null, blank or unparsable.
            repository.fetchTTaiConfig(10086)
                .collect { roleResource ->
                    if (ResourceUtils.isSuccess(roleResource)) {
                        val config = ResourceUtils.getData(roleResource)
                        val value = config?.value
                        var list: List<DefaultRoleInfo>? = null
                        try {
                            if (value != null && !value.isBlank()) {
                                list = GsonUtil.gson.fromJson(
                                    value,
                                    object : TypeToken<List<DefaultRoleInfo?>?>() {}.type
                                )
                            }

                        } catch (e: Exception) {
                            Logger2.logError(e)
                        }
                        mutableRoleList.value = if (list.isNullOrEmpty()) {
                            listOf(DEFAULT_ROLE)
                        } else list
                    } else {
                        // Any non-success resource posts its error message to roleId and still
                        // shows the default role, so the screen always has at least one page.
                        mutableRoleId.value = ResourceUtils.getErrorMessage(roleResource)
                        mutableRoleList.value = listOf(DEFAULT_ROLE)
                    }
                }
        }
    }

    companion object {
        /**
         * This fallback entry is used whenever no roles can be obtained from the cache or the
         * config.
         */
        private val DEFAULT_ROLE = DefaultRoleInfo(
            "1",
            "https://assets.example/CDN_CHOOSE_ROLE_DEFAULT_WHOLE.png",
            "https://assets.example/CDN_CHOOSE_ROLE_DEFAULT_PORTRAIT.png",
            ""
        )
    }
}
