/*
 * Wraps a TikTokOpenApi delegate, forwarding support checks and intent handling to it while
 * building share sends itself. share constructs a ShareImpl and passes the request to it. The
 * target package and auth entry activity come from fetchAppInfo, which reaches the SDK's private
 * getSupportApiAppInfo by reflection. The delegate must therefore be a TikTokOpenApiImpl, or the
 * reflective invoke throws.
 */
package share.tiktok

import android.content.Context
import android.content.Intent
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler
import com.bytedance.sdk.open.tiktok.base.IAPPCheckHelper
import com.bytedance.sdk.open.tiktok.impl.TikTokOpenApiImpl
import com.bytedance.sdk.open.tiktok.share.Share.Request
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.share.ShareImpl

class TikTokShareApi(val context: Context, val delegate: TikTokOpenApi) : TikTokOpenApi {

    // Reads the app info through the SDK's non-public method
    fun fetchAppInfo(type: Int): IAPPCheckHelper {
        // The method is looked up on every call. An SDK without it throws NoSuchMethodException
        // here.
        val getSupportApiAppInfo = TikTokOpenApiImpl::class.java.getDeclaredMethod(
            "getSupportApiAppInfo",
            Int::class.java
        )
        // The method is not public, so invoking it without this flag throws
        // IllegalAccessException.
        getSupportApiAppInfo.isAccessible = true
        // If the invoke returns null, this cast to a non-null type throws.
        return getSupportApiAppInfo.invoke(delegate, type) as IAPPCheckHelper
    }

    override fun share(request: Request?): Boolean {
        // A null request returns false before the delegate is consulted.
        if (request == null) {
            return false
        }
        val shareImpl = ShareImpl(context, "YOUR_TIKTOK_CLIENT_KEY")
        // Unsupported installs return false without sending. When supported, fetchAppInfo(1) runs
        // twice, so the reflective lookup happens twice per share.
        return if (delegate.isAppSupportShare()) {
            shareImpl.send(
                "tiktokapi.TikTokEntryActivity",
                fetchAppInfo(1).packageName,
                "share.SystemShareActivity",
                request,
                fetchAppInfo(1).remoteAuthEntryActivity,
                "opensdk-oversea-external",
                "0.2.1.0"
            )
        } else {
            false
        }
    }

    override fun isAppSupportShare(): Boolean {
        return delegate.isAppSupportShare()
    }

    override fun isShareSupportFileProvider(): Boolean {
        return delegate.isShareSupportFileProvider()
    }

    override fun handleIntent(intent: Intent, callback: IApiEventHandler): Boolean {
        return delegate.handleIntent(intent, callback)
    }

    companion object

}
