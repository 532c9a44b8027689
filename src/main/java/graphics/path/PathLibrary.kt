/*
 * Loads the native androidx.graphics.path library once, when this class initializes.
 */
package graphics.path

abstract class PathLibrary {
    companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
