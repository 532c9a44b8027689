// Stand-in for EasyFloat's com.lzf.easyfloat.interfaces.OnInvokeView, which no registry here serves:
// the callback handed the float's view once it is created (FloatConfig.invokeView).
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
