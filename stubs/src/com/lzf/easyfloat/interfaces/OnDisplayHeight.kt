// Stand-in for EasyFloat's com.lzf.easyfloat.interfaces.OnDisplayHeight, which no registry here
// serves: gives the screen height the drag borders are computed against (FloatConfig.displayHeight).
package com.lzf.easyfloat.interfaces

import android.content.Context

fun interface OnDisplayHeight {
    fun calculate(context: Context): Int
}
