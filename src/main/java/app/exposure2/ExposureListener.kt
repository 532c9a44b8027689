/*
 * Callbacks through which a list position's attach, detach and selection are reported.
 */
package app.exposure2

interface ExposureListener {
    fun onItemAttached(position: Int)
    fun onItemDetached(position: Int)
    fun onItemSelected(position: Int)
}
