/*
 * Callback contract for reporting a page's drag state changes and the end of a drag.
 */
package app.videofeed

interface OnPageDragListener {
    fun onDragStateChanged(position: Int, isDragging: Boolean)

    fun onDragEnded(position: Int, isDragging: Boolean)
}
