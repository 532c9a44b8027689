/*
 * Declares scale, size and alpha setters whose short overloads forward with duration 0, or with
 * size as width and 0 as height.
 */
package photo.view

interface TransformListener {
    fun setScale(scale: Float) = setScale(scale, 0)
    fun setScale(scale: Float, duration: Int)
    fun setSize(width: Int, height: Int)
    fun setSize(size: Int) = setSize(size, 0)

    fun setAlpha(alpha: Float) = setAlpha(alpha, 0)
    fun setAlpha(alpha: Float, duration: Int)
}
