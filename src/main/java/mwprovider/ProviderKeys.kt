package mwprovider

import app.lifecycle2.RemoteFunction

/** The game process's provider remote, as the host looks it up. */
object ProviderKeys {
    val PROVIDER = RemoteFunction<ProviderImpl>("mw_provider")
}
