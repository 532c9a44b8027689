/*
 * Declares the game-side registry on which lifecycle channels, protocols and message handlers are
 * registered, and which exposes the game type and an enabled flag.
 */
package obvovia

import com.meta.biz.ugc.model.IMWMsg
import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.biz.ugc.model.MWProtocol
import gametime.LifecycleCallbacks
import app.protocol.ProtocolListener

interface MWRegistry {
    companion object RegistryHolder {
        /**
         * Holds the current registry, or null. MWLifecycleRegistry sets it in init and clears it
         * in dispose.
         */
        var holder: MWRegistry? = null
    }
    fun registerChannel(channel: LifecycleCallbacks)

    fun enabled():Enabled

    fun gameType():GameType

    fun <T: IPlatformMsg> sendProtocol(
        protocol: MWProtocol,
        mwMsg: T,
        shouldInThread: Int = 0
    )

    fun registerProtocol(protocol: MWProtocol)

    fun <T : IMWMsg> registerHandler(listener: ProtocolListener<T>)

    fun <T : IMWMsg> registerTypedHandler(type: Class<T>, listener: ProtocolListener<T>)
    interface Enabled{
        val isEnabled:Boolean
    }
    enum class GameType { TS, AVATAR }
}
