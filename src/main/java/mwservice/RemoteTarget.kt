package mwservice

import app.lifecycle2.RemoteFunction

/** The remotes the game process reaches in the host. */
object RemoteTarget {
    val MW_SERVICE = RemoteFunction<MwBizService>("mw_biz_service")
}
