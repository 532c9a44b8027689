package com.talrotix.gpark.ui.login

import android.os.Bundle
import app.fragment.BaseActivity
import app.storage3.viewBinding
import app.util2.StatusBarUtils
import com.talrotix.gpark.databinding.ActivityLoginBinding

/**
 * Hosts the login page when it cannot be opened inside the current navigation graph; the intent
 * extras are the login page's arguments (LoginFragmentArgs).
 */
class LoginActivity : BaseActivity() {
    val binding: ActivityLoginBinding by viewBinding(ActivityLoginBinding::inflate)
    override fun createBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LoginFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
