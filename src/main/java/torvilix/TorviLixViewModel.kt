/*
 * Holds two-tab screen state. Each tab is a fragment factory: AddFriendFragment first, then
 * ContactListFragment.
 */
package torvilix

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.friendadd.AddFriendFragment
import com.talrotix.gpark.ui.friend.contacts.ContactListFragment

class TorviLixViewModel : ViewModel() {
    private val fragmentGroups = MutableLiveData<ArrayList<() -> Fragment>>()
    /**
     * Starts at 1, so the second tab is selected until setSelectedTab changes it.
     */
    private val selectedIndex = MutableLiveData(1)
    private fun newFirstTabFragment(): Fragment {
        return AddFriendFragment()
    }

    private fun newSecondTabFragment(): Fragment {
        return ContactListFragment()
    }


    fun initTabs() {
        // Stores factories rather than fragments, so every invocation builds a new fragment.
        // getTabs holds no list until this runs.
        fragmentGroups.value = ArrayList<() -> Fragment>().apply {
            // 确保 AddFriendFragment 始终在第一个位置
            add { newFirstTabFragment() }
            add { newSecondTabFragment() }
        }
    }


    fun getTabs(): LiveData<ArrayList<() -> Fragment>> = fragmentGroups
    fun setSelectedTab(index: Int) {
        val oldIndex = selectedIndex.value
        // Skips an unchanged index, because setting a LiveData value notifies observers even when
        // the value is equal.
        if (oldIndex == null || oldIndex != index) {
            selectedIndex.value = index
        }
    }
}
