package service

import provider.FunctionProvider

/** The host process's access token, offered to the other processes through the IPC server. */
interface TokenProvider : FunctionProvider {
    /** The current token, renewed when it is still [origin] (the one a request was refused with). */
    fun getToken(origin: String?): String?
}
