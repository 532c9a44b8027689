/*
 * On creation it makes the status bar transparent, then hands itself to DeepLinkRouter.restartApp.
 */
package com.talrotix.gpark.ui.locale

import android.os.Bundle
import app.fragment.BaseActivity
import app.navigation.DeepLinkRouter
import app.util2.StatusBarUtils
import app.storage3.viewBinding
import com.talrotix.gpark.databinding.ActivityWebBinding

/**
 * 占位Activity，用于应用语言发生变化后，重启应用
 */
class LanguageRecreateActivity : BaseActivity() {
    /**
     * The binding reuses the web page layout, and nothing in this class reads its views.
     */
    val binding: ActivityWebBinding by viewBinding(ActivityWebBinding::inflate)
    override fun createBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(this)
        DeepLinkRouter.restartApp(this)
    }
}
