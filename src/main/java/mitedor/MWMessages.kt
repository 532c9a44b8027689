package mitedor

import app.protocol2.UeActionProtocols
import com.meta.biz.ugc.model.MWProtocol

/** The messages the game sends to the client, which the game process binds and hands on to the host. */
object MWMessages {
    // UeActionProtocols' @JvmField entries, in their declared order.
    val inst: List<MWProtocol> = UeActionProtocols::class.java.fields
        .filter { it.type == MWProtocol::class.java }
        .map { it.get(null) as MWProtocol }
}
