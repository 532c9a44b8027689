// Stand-in for EasyFloat's com.lzf.easyfloat.enums.SidePattern, which no registry here serves.
// Read by the app's vendored drag code (app.drag.DragHandler).
package com.lzf.easyfloat.enums

/**
 * How a dragged float sticks to the screen edges. The plain and AUTO_* values act while moving,
 * the RESULT_* values snap with an animation after release; DEFAULT does neither.
 */
enum class SidePattern {
    DEFAULT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    AUTO_HORIZONTAL,
    AUTO_VERTICAL,
    AUTO_SIDE,
    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
    RESULT_SIDE
}
