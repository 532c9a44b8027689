package router

import android.content.Context
import androidx.fragment.app.Fragment
import app.navigation.LoginNavigator
import com.talrotix.gpark.data.model.LoginPageSource

object LoginRouter {

    fun login(context: Context, source: String) {
        LoginNavigator.startLoginActivity(context, source)
    }

    fun routerToLogin(fragment: Fragment, source: LoginPageSource, gameId: String?) {
        LoginNavigator.navigateToLogin(fragment, source.source, gameId)
    }
}
