package com.meta.pandora

import com.meta.pandora.Pandora.PandoraLogger

/**
 * Domain switching utils
 */
object DynamicDomain {

    /**
     * change url
     *
     * @param raw raw url
     * @return new url
     */
    @JvmStatic
    fun exchange(raw: String): String {
        // Delegates entirely to PandoraLogger's format; this object adds no rewriting of its own.
        return PandoraLogger.format(raw)
    }

    /**
     * Runs the domain check for the given caller.
     */
    @JvmStatic
    fun check(caller: String) {
        PandoraLogger.log(caller)
    }

}
