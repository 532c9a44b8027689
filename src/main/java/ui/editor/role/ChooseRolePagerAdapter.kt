/*
 * Builds one RoleFragment page per role for a ViewPager2. Each role travels to its fragment as a
 * Parcelable under the "roleInfo" key, which RoleFragment.onCreate reads back.
 */
package ui.editor.role

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

class ChooseRolePagerAdapter(
    var roles: List<DefaultRoleInfo>,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        // roles is a var, and the count is read live from the current list.
        return roles.size
    }

    override fun createFragment(position: Int): RoleFragment {
        return RoleFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("roleInfo", roles[position])
            arguments = bundle
        }
    }
}
