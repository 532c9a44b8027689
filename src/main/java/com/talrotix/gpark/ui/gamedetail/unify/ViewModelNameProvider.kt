package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Supplies the view model key: the class name of [thisName].
 */
class ViewModelNameProvider(val thisName: KClass<*>) : Lambda<String>(0), Function0<String> {

    /**
     * Uses the JVM binary name, so a nested class name includes a dollar sign.
     */
    override fun invoke(): String {
        return thisName.java.name
    }
}
