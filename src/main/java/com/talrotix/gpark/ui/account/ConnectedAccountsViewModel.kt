/*
 * Links and unlinks Facebook and Google accounts for the signed-in user and reports each outcome
 * to the screen. Registration with LoginTracker in init lets OAuth responses reach
 * handleOAuthResponse, where a non-empty token starts the matching bind coroutine. Each coroutine
 * collects a repository flow and turns every emitted resource into a LinkResult. That result goes
 * to the loginEvent callbacks on the main thread and, through the callback added in init, into
 * linkResult. User info is mirrored from the meta API observer, and onCleared removes both that
 * observer and the tracker registration.
 */
package com.talrotix.gpark.ui.account

import mgs.interactor.AccountStore
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.OAuthResponse
import kotlinx.coroutines.launch
import login.AccountLinkActions
import login.LoginTracker
import org.koin.core.context.GlobalContext
import res.R
import result.getData
import result.getMessage
import result.isSuccess
import util.StringUtils
import app.lifecycle2.LifecycleCallback
import util.orDefault

class ConnectedAccountsViewModel(val repository: AccountStore) :
    ViewModel(), AccountLinkActions {

    /**
     * link is true for bind requests and bind outcomes and false for unbinds; toastMsg is the text
     * shown to the user.
     */
    data class LinkResult(
        val way: LoginWay,
        val success: Boolean,
        val link: Boolean,
        val toastMsg: String?
    )

    /**
     * Written here only by metaUserInfoObserver, so it follows the meta API's user info.
     */
    val userInfo = MutableLiveData<MetaUserInfo>()

    val loginEvent = LifecycleCallback<(LinkResult) -> Unit>()

    // Every result sent to loginEvent, for screens that observe it as live data.
    private val linkResult = MutableLiveData<LinkResult>()

    fun getLinkResult(): LiveData<LinkResult> = linkResult

    fun getUserInfo(): LiveData<MetaUserInfo> = userInfo

    init {
        registerTracker()
        // Sends every loginEvent result into linkResult as well, so observers of getLinkResult see
        // the same values as callback listeners.
        loginEvent.addCallback { result -> linkResult.value = result }
    }

    private val metaUserInfoObserver = Observer<MetaUserInfo> {
        userInfo.value = it
    }

    /**
     * Kept after metaUserInfoObserver because init blocks and property initializers run in
     * declaration order; moved above it, this would pass a still-null observer.
     */
    init {
        repository.getMetaApi().observeUserInfo(metaUserInfoObserver)
    }

    override fun requestLink(way: LoginWay) {
        loginEvent.forEachCallbackOnMainThread {
            // Success is false and the message is empty: the link is only asked for, not yet made.
            invoke(LinkResult(way, false, link = true, ""))
        }
    }

    override fun requestLinkWithMessage(way: LoginWay, message: String, fromId: Int, detail: String?) {
        loginEvent.forEachCallbackOnMainThread {
            invoke(LinkResult(way, false, link = true, message))
        }
    }

    override fun handleOAuthResponse(payload: OAuthResponse) {
        // An empty token produces no LinkResult at all.
        if (StringUtils.isEmpty(payload.token)) return
        // Any other way is ignored without a result.
        when (payload.oauthThirdWay) {
            LoginWay.Facebook -> facebookBind(payload)
            LoginWay.Google -> googleBind(payload)
            else -> {}
        }
    }

    /**
     * Undoes both registrations made in init so the tracker and meta API stop calling into a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        LoginTracker.unregister(this)
        repository.getMetaApi().removeUserInfoObserver(metaUserInfoObserver)
    }

    /**
     * Each resource the flow emits yields one LinkResult.
     */
    fun facebookBind(payload: OAuthResponse) = viewModelScope.launch {
        repository.linkFacebook(payload).collect { resource ->
            val context: Context = GlobalContext.get().get<Application>()
            val message = when {
                // Success needs both isSuccess and data exactly true; for example, a successful
                // resource with data false takes the failure branch.
                resource.isSuccess && resource.getData() == true -> context.getString(R.string.bind_succeeded)
                else -> orDefault(resource.getMessage(), context.getString(R.string.bind_failed))
            }
            loginEvent.forEachCallbackOnMainThread {
                invoke(
                    LinkResult(
                        LoginWay.Facebook,
                        resource.isSuccess && resource.getData() == true,
                        link = true,
                        message
                    )
                )
            }
        }
    }

    /**
     * Works like facebookBind, with the result tagged as Google.
     */
    fun googleBind(payload: OAuthResponse) = viewModelScope.launch {
        repository.linkGoogle(payload).collect { resource ->
            val context: Context = GlobalContext.get().get<Application>()
            val message = when {
                resource.isSuccess && resource.getData() == true -> context.getString(R.string.bind_succeeded)
                else -> orDefault(resource.getMessage(), context.getString(R.string.bind_failed))
            }
            loginEvent.forEachCallbackOnMainThread {
                invoke(
                    LinkResult(
                        LoginWay.Google,
                        resource.isSuccess && resource.getData() == true,
                        link = true,
                        message
                    )
                )
            }
        }
    }

    /**
     * Only reports the start of a bind to LoginTracker; no request is sent to the repository here.
     */
    fun bindFacebook() {
        LoginTracker.trackLoginStart(
            LoginWay.Facebook,
            null,
            LoginSource.BindThird.source,
            LoginType.BindThird
        )
    }

    fun bindGoogle() {
        LoginTracker.trackLoginStart(
            LoginWay.Google,
            null,
            LoginSource.BindThird.source,
            LoginType.BindThird
        )
    }

    fun unregisterTracker() {
        LoginTracker.unregister(this)
    }

    /**
     * init already calls this, and onCleared unregisters.
     */
    fun registerTracker() {
        LoginTracker.register(this)
    }

    /**
     * Unbind results carry link = false and use the unbind strings.
     */
    fun unBindFacebook() = viewModelScope.launch {
        repository.unlinkFacebook().collect { resource ->
            val context: Context = GlobalContext.get().get<Application>()
            val message = when {
                resource.isSuccess && resource.getData() == true -> context.getString(R.string.unbind_succeeded)
                else -> orDefault(resource.getMessage(), context.getString(R.string.unbind_failed))
            }
            loginEvent.forEachCallbackOnMainThread {
                invoke(
                    LinkResult(
                        LoginWay.Facebook,
                        resource.isSuccess && resource.getData() == true,
                        link = false,
                        message
                    )
                )
            }
        }
    }

    /**
     * Works like unBindFacebook, with the result tagged as Google.
     */
    fun unBindGoogle() = viewModelScope.launch {
        repository.unlinkGoogle().collect { resource ->
            val context: Context = GlobalContext.get().get<Application>()
            val message = when {
                resource.isSuccess && resource.getData() == true -> context.getString(R.string.unbind_succeeded)
                else -> orDefault(resource.getMessage(), context.getString(R.string.unbind_failed))
            }
            loginEvent.forEachCallbackOnMainThread {
                invoke(
                    LinkResult(
                        LoginWay.Google,
                        resource.isSuccess && resource.getData() == true,
                        link = false,
                        message
                    )
                )
            }
        }
    }

    companion object
}
