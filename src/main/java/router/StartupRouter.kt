package router

import androidx.fragment.app.Fragment
import app.navigation.AccountNavActions
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

object StartupRouter {

    /**
     * The chosen avatar goes on to naming; its portrait comes from the avatar itself (no resource).
     */
    fun confirmAvatar(fragment: Fragment, avatar: DefaultRoleInfo) {
        AccountNavActions.toEnterName(fragment, avatar, 0)
    }
}
