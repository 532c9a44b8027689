package util

import android.content.Context
import app.di.ServiceLocator
import mgs.interactor.AccountStore

/** Whether a user (a guest too) is signed in. */
object LoginChecker {
    fun isLogin(context: Context): Boolean = ServiceLocator.get().get<AccountStore>().isLogin()
}
