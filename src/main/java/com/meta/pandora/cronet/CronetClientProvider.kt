/*
 * Builds, at most once per process, an OkHttpClient whose requests are routed through a Cronet
 * engine by CronetInterceptor. The first get call starts an asynchronous install of the Cronet
 * provider and returns null. When the install completes, the listener picks the first enabled
 * provider other than "Fallback-Cronet-Provider" and stores the client in the shared client field.
 * Later calls return that client, or null if none was built.
 */
package com.meta.pandora.cronet

import android.content.Context
import android.util.Log
import com.google.android.gms.net.CronetProviderInstaller
import okhttp3.OkHttpClient
import org.chromium.net.CronetProvider
import java.util.concurrent.atomic.AtomicBoolean
import com.google.net.cronet.okhttptransport.CronetInterceptor

object CronetClientProvider {

    private val TAG = "Pandora-Log-Cronet"

    private val installAttempted = AtomicBoolean(false)
    @JvmField
    var client:OkHttpClient? = null

    @JvmStatic
    fun get(context: Context): OkHttpClient? {
        client?.let {
            return it
        }
        // Only the caller that flips the flag starts the install, so every call before the client
        // exists returns null, and a failed install is never retried.
        if (!installAttempted.compareAndSet(false, true)) {
            return null
        }
        Log.d(TAG, "install provider")
        try {
            CronetProviderInstaller.installProvider(context)
                .addOnCompleteListener {task->
                    val allProviders = CronetProvider.getAllProviders(context)
                    for (provider in allProviders) {
                        if (!provider.isEnabled || provider.name == "Fallback-Cronet-Provider") {
                            Log.d(TAG, "provider:$provider not available")
                            continue
                        }
                        // If building an engine from a provider throws, that provider is skipped
                        // and the loop tries the next one.
                        try {
                            Log.d(TAG, "use provider:$provider")
                            val cronetEngine = provider.createBuilder().build()
                            client = OkHttpClient.Builder().addInterceptor(
                                CronetInterceptor.newBuilder(cronetEngine)
                                    .build()).build()
                            break
                        } catch (e: Exception) {
                            Log.d(TAG, "create client error:" + e)
                        }
                    }
                }

        } catch (exception: Exception) {
            Log.d(TAG, "install provider error:$exception")
        }
        return null
    }
}
