/*
 * The platform level is read by reflection once, when SdkVersion is first touched, and kept in
 * SDK_INT for every later check.
 */
package app.compat.bridge

import app.android.ThrowableSuppressor
import gamebridge.GameBridgeImpl
import host.BridgeHost

/**
 * 根据 Android 版本返回对应的 BridgeHost 实现。
 *
 * API >= 34 或无法读取版本: 使用 GameBridgeImpl
 * API <  34: 使用父类 [ThrowableSuppressor] 的实现
 */
internal open class ApiGatedProvider : ThrowableSuppressor() {

    override fun createBridgeHost(): BridgeHost =
        if (isSdkAtLeast(34)) GameBridgeImpl() else super.createBridgeHost()

    fun isSdkAtLeast(apiLevel: Int): Boolean {
        // A null level counts as new enough, so any apiLevel passes.
        val current = SdkVersion.SDK_INT ?: return true
        return current >= apiLevel
    }

    /** 通过反射读取 Build.VERSION.SDK_INT，读取失败或不为正数时为 null。 */
    object SdkVersion {
        @JvmField
        val SDK_INT: Int? = runCatching {
            // Any failure here, including a missing class, is caught by runCatching and yields
            // null.
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)
        }.getOrNull()?.takeIf { it > 0 }
    }
}
