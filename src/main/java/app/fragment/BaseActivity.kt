/*
 * Base activity that routes its base context through LanguageManager and keeps a
 * LifecycleOwnerHolder from onCreate to onDestroy. Unless shouldSetContentView is cleared, it uses
 * the root of the subclass's ViewBinding as the content view. ViewBindingHost callers reach the
 * inflater and the holder through the overrides here.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.lifecycle2.LifecycleCallback
import app.locale.LanguageManager
import app.logging.Logger2
import app.storage3.ViewBindingHost
import app.storage3.LifecycleOwnerHolder

abstract class BaseActivity : AppCompatActivity(), ViewBindingHost {
    var shouldSetContentView = true

    private val intentEvent by lazy { createIntentEvent() }

    /**
     * Non-null only between onCreate and onDestroy; getLifecycleHolder throws outside that window.
     */
    private var binding: LifecycleOwnerHolder? = null

    override fun attachBaseContext(newBase: Context) {
        Logger2.tag("check_lang").d("attachBaseContext $newBase $javaClass")
        super.attachBaseContext(LanguageManager.instance.attachContext(newBase))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is created even when no content is set, so getLifecycleHolder still works for
        // subclasses that clear shouldSetContentView before calling super.onCreate and build their
        // own views.
        binding = LifecycleOwnerHolder()
        if (!shouldSetContentView) return
        setContentView(createBinding().root)
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        // Each callback supplied by intentEvent gets the new intent through deliverIntent before
        // the framework's own onNewIntent runs.
        intentEvent.forEachCallback {
            deliverIntent(intent, this)
        }
        super.onNewIntent(intent)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        binding?.destroy()
        binding = null
    }

    override fun getInflater(): LayoutInflater = layoutInflater

    override fun getLifecycleHolder(): LifecycleOwnerHolder {
        return binding ?: throw IllegalStateException("view not create or destroy")
    }

    open fun isLayoutEnabled(): Boolean {
        return true
    }

    protected abstract fun createBinding(): ViewBinding

    companion object {

        private fun createIntentEvent(): LifecycleCallback<(Intent) -> Unit> {
            return LifecycleCallback()
        }

        private fun deliverIntent(intent: Intent, callback: (Intent) -> Unit) {
            callback.invoke(intent)
        }
    }
}
