package app.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import app.feed.ugc.ProfileUgcDesignFragment
import app.profilefeed.ProfileCommunityFeedFragment
import com.talrotix.gpark.ui.post.feed.profile.ProfileCommunityFeedFragmentArgs
import com.talrotix.gpark.ui.profile.ugc.ProfilePublishedUgcFragmentArgs
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import ui.profile.recent.ProfileTabRecentFragment

/**
 * A profile page: the user's profile (counts, links, follow and block relation), the content tabs
 * and the selected one, and following or unfollowing the user.
 */
class ProfileViewModel(
    private val api: GparkApi,
    private val accountStore: AccountStore,
) : ViewModel() {

    private val _profileInfo = MutableLiveData<UserProfileInfo?>()
    val profileInfo: LiveData<UserProfileInfo?> = _profileInfo
    val profileData: LiveData<UserProfileInfo?> get() = profileInfo

    private val _profileTabs = MutableLiveData<ArrayList<Pair<ProfileTab, () -> Fragment>>>()
    val profileTabs: LiveData<ArrayList<Pair<ProfileTab, () -> Fragment>>> = _profileTabs

    private val _tabIndex = MutableLiveData(0)
    val tabIndex: LiveData<Int> = _tabIndex

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    // The follow request's result, paired with the follow state that was asked for.
    private val _followResult = MutableLiveData<Pair<Resource<Boolean>, Boolean>>()
    val followResult: LiveData<Pair<Resource<Boolean>, Boolean>> = _followResult

    private var uuid: String = ""
    private var isSelf: Boolean = false

    /**
     * Builds the tabs once per page; the recent-games tab is only on the user's own profile.
     */
    fun initProfile(uuid: String, isSelf: Boolean, isBottomTab: Boolean) {
        this.uuid = uuid
        this.isSelf = isSelf
        if (_profileTabs.value != null) return
        val tabs = ArrayList<Pair<ProfileTab, () -> Fragment>>()
        if (isSelf) {
            tabs.add(ProfileTab.RECENT to { ProfileTabRecentFragment.newInstance(true) })
        }
        tabs.add(ProfileTab.CLOTHES to { app.profile.outfit.ProfileTabClothesFragment.newInstance(isSelf, uuid) })
        tabs.add(ProfileTab.POSTS to { ProfileCommunityFeedFragment.newInstance(ProfileCommunityFeedFragmentArgs(uuid, isSelf)) })
        tabs.add(ProfileTab.ASSETS to { ProfileUgcDesignFragment.newInstance(isSelf, uuid) })
        tabs.add(ProfileTab.PUBLISHED to { app.profilemap.ProfilePublishedUgcFragment.newInstance(ProfilePublishedUgcFragmentArgs(uuid, isSelf)) })
        _profileTabs.value = tabs
    }

    fun selectTab(position: Int) {
        val count = _profileTabs.value?.size ?: return
        if (position in 0 until count && _tabIndex.value != position) {
            _tabIndex.value = position
        }
    }

    fun loadProfile(uuid: String, isSelf: Boolean) {
        this.uuid = uuid
        this.isSelf = isSelf
        fetchProfile(uuid)
    }

    fun refreshProfile(uuid: String, isSelf: Boolean) = loadProfile(uuid, isSelf)

    /**
     * Reloads the follow and fan counts of the profile shown.
     */
    fun refreshFollow() {
        if (uuid.isNotEmpty()) fetchProfile(uuid)
    }

    /**
     * A failed load keeps the profile shown before; with none shown yet the page gets null.
     */
    private fun fetchProfile(uuid: String) = viewModelScope.launch {
        val resource = api.fetchUserProfile(uuid)
        val data = resource.data
        if (resource is Resource.Success && data != null) {
            _profileInfo.value = data
        } else if (resource is Resource.Failure) {
            resource.message?.let { _errorMessage.value = it }
            if (_profileInfo.value == null) _profileInfo.value = null
        }
    }

    /**
     * Follows ([follow] true) or unfollows the user; on success the shown counts follow along.
     */
    fun follow(uuid: String, follow: Boolean) = viewModelScope.launch {
        if (accountStore.isSelf(uuid)) return@launch
        val result: Resource<Boolean> = try {
            val ok = if (follow) api.follow(uuid)() else api.unfollow(uuid)()
            Resource.success(ok)
        } catch (e: Exception) {
            Resource.failure(0, e.message, e)
        }
        if (result.data == true) {
            _profileInfo.value?.let { info ->
                if (info.isFollow != follow) {
                    info.isFollow = follow
                    info.fansCount = (info.fansCount + if (follow) 1 else -1).coerceAtLeast(0)
                    _profileInfo.value = info
                }
            }
        }
        _followResult.value = result to follow
    }
}
