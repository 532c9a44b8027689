/*
 * Keeps the signed-in user's membership record in LiveData and reports member status to analytics.
 * onLoginStatusChanged registers for bus events and, when the flag equals AppEnv.host, refreshes
 * whenever the user's uuid changes. A successful VIP_PLUS or VIP_PLUS_RENEW payment also triggers
 * a refresh. Each refresh launches on the IO scope and collects the member list through
 * MemberInfoCollector, which posts the first entry on the main thread and then dispatches the
 * is_member event.
 */
package mgs.interactor

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.talrotix.gpark.data.model.event.PayResult
import com.talrotix.gpark.data.model.member.MemberInfo
import com.talrotix.gpark.data.model.member.MemberRequest
import com.talrotix.gpark.data.model.user.MetaUserInfo
import elvotec.CpEventBus
import app.env.AppEnv
import flags.EnvFlag
import org.greenrobot.eventbus.Subscribe
import app.lifecycle2.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2 as Logger
import app.api.GparkApi
import app.data.base.Resource
import app.data.base.getData
import app.data.base.getMessage
import app.data.base.isSuccess
import app.cache.local.AppDataStore
import util.CollectionUtils

class UserMemberInteractor constructor(
    private val memberRepository: GparkApi,
    private val userRepository: AccountStore,
    private val dispatcher: AppDataStore
) {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later refreshes can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val memberInfoLiveData = MutableLiveData<MemberInfo?>()
    val memberInfoData: LiveData<MemberInfo?> = memberInfoLiveData

    @Subscribe
    fun onPayResultEvent(event: PayResult) {
        // Only successful payments in one of these two scenes refresh; other scenes and failed
        // payments are ignored.
        if (event.isSuccess && ("VIP_PLUS" == event.iapScene
            || event.iapScene == "VIP_PLUS_RENEW")
        ) {
            refreshUserMemberInfo()
        }
    }

    private class MemberInfoCollector(private val interactor: UserMemberInteractor) :
        FlowCollector<Resource<List<MemberInfo?>>> {
        override suspend fun emit(value: Resource<List<MemberInfo?>>) {
            collectMemberInfo(value)
        }

        private suspend fun collectMemberInfo(resource: Resource<List<MemberInfo?>>) {
            if (resource.isSuccess()) {
                val memberInfos = resource.getData()
                // Only the first item is kept; a null or empty list sets the LiveData to null.
                val memberInfo =
                    if (memberInfos.isNullOrEmpty()) null else memberInfos[0]
                // LiveData.value must be set on the main thread, and reportMemberStatus runs after
                // this write, so it reads the new value.
                withContext(Dispatchers.Main) {
                    interactor.memberInfoLiveData.value = memberInfo
                }
            } else {
                Logger.e("no member information was obtained,${resource.getMessage()}")
            }
            // This also runs after a failed fetch, which reports from whatever value the LiveData
            // already held.
            interactor.reportMemberStatus()
        }
    }

    suspend fun getUserMemberInfoList(userId: Int?) {
        val request = MemberRequest(CollectionUtils.toList<Int>(3))
        val dataFlow = memberRepository.fetchMemberList(request)
        // collect suspends until the repository flow completes, passing each emitted Resource to
        // the collector.
        dataFlow.collect(MemberInfoCollector(this))
    }

    fun onLoginStatusChanged(envFlag: EnvFlag?) {
        // Registration happens before the flag check, so payment events are received whatever the
        // flag is.
        CpEventBus.register(this)
        if (envFlag == AppEnv.host) {
            // Refresh only when the logged-in user's uuid changes
            userRepository.userInfo.asFlow()
                .distinctUntilChangedBy { userInfo: MetaUserInfo? ->
                    userInfo?.uuid
                }
                .collectIn(scope) {
                    // distinctUntilChangedBy lets the first value through, so collecting starts
                    // with an immediate refresh; a change to a null uuid also counts as a change.
                    refreshUserMemberInfo()
                }
        }
    }

    /**
     * Returns the launched Job without waiting for it.
     */
    fun refreshUserMemberInfo(userId: Int? = 0) = scope.launch {
        getUserMemberInfoList(userId)
    }

    private fun reportMemberStatus() {
        EventTracker.dispatch(AnalyticsEvents.EVENT_NOTIFICATION_APPLICATION) {
            val memberInfo = memberInfoLiveData.value
            put(
                "is_member",
                memberInfo != null && memberInfo.status == 1
            )
        }

    }
}
