/*
 * Starts the activity that rebuilds the screen after a language change, using an explicit intent
 * with no extras or flags.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.talrotix.gpark.ui.locale.LanguageRecreateActivity

/**
 * Language Navigator - 语言切换跳转
 */
object LanguageNavigator {

    /**
     * 启动语言切换后的重建页面
     *
     * @param context 上下文
     */
    fun restartForLanguage(context: Context) {
        context.startActivity(Intent(context, LanguageRecreateActivity::class.java))
    }
}
