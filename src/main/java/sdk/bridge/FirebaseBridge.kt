/*
 * Contract for a bridge that exposes token values as LiveData, is attached to and detached from a
 * Context, and launches an Intent whose Uri result or Exception comes back through callbacks. The
 * nested ShareSupport and Callback shadow the top-level types of the same names in this package.
 * Every ShareSupport call except signOut suspends, and fetchToken returns a FireBaseIdToken.
 */
package sdk.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.data.repository.ThirdPartyPlatform
import com.talrotix.gpark.data.model.FireBaseIdToken

interface FirebaseBridge {
    fun tokenState(): LiveData<String>

    fun observeToken(): LiveData<String>

    fun attach(context: Context)

    fun detach(context: Context)

    fun launch(
        intent: Intent,
        activity: Activity,
        onSuccess: (Uri) -> Unit,
        onFailure: (Exception) -> Unit
    )

    fun parseUri(uri: Uri): Uri

    fun listener(): Callback

    fun api(): ShareSupport

    interface ShareSupport {
        suspend fun refresh(platform: ThirdPartyPlatform)

        fun signOut()

        suspend fun verify(source: ThirdPartyPlatform, callerId: String): Any

        suspend fun sync(sdk: ThirdPartyPlatform, onReport: String): Any

        suspend fun fetchToken(
            callerId: String
        ): FireBaseIdToken
    }

    interface Callback {
        fun onEvent(event: String, params: android.os.Bundle?)

        fun onUpdate(callerId: String, value: String)

        fun onReady(source: String)
    }
}
