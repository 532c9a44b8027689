/*
 * Holds at most one LaunchListener and runs callbacks with it on the main thread. It drops the
 * listener when a bound lifecycle is destroyed. observeLaunch posts its block to the main looper
 * and reads the atomic reference only when the post runs. So a listener cleared in between is
 * skipped and the block never runs.
 */
package com.talrotix.gpark.function.mw.launch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.LaunchListener

class OnLifeLaunchListener {
    private val launchRef = AtomicReference<LaunchListener?>(null)

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    private fun postToMain(function: () -> Unit) {
        handler.post { function() }
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        fun registerObserver() {
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // After ON_DESTROY, observeLaunch calls find null and do nothing until
                        // setLaunchRef stores a listener again.
                        launchRef.set(null)
                    }
                }
            })
        }
        if (isMainThread()) {
            registerObserver()
        } else {
            // addObserver must run on the main thread, so off-main calls are moved there through
            // the owner's lifecycle scope.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                registerObserver()
            }
        }
    }

    fun setLaunchRef(launch: LaunchListener) {
        launchRef.set(launch)
    }

    // 基础观察者方法
    fun observeLaunch(block: (LaunchListener) -> Unit) {
        postToMain {
            launchRef.get()?.let { launch ->
                block(launch)
            }
        }
    }
}
