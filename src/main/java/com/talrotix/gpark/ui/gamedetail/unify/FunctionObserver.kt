package com.talrotix.gpark.ui.gamedetail.unify

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [function]; equal to any other adapter wrapping the same function.
 */
class FunctionObserver(val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {

    /**
     * Equal to any Observer adapter that wraps the same function, so a fresh wrapper still matches
     * an existing registration.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
