package com.ly123.tes.mgs.quavonia

import android.app.Application

object MetaIM {
    lateinit var im: IM

    @JvmStatic
    fun init(application: Application, im: IM) {
        // Assign before QuavoNia.init, whose first use reads im into its delegate.
        this.im = im
        QuavoNia.init(application)
    }
}
