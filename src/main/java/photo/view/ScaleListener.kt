/*
 * Declares an empty interface that ZoomableView.setScaleListener takes; it has no methods.
 */
package photo.view

interface ScaleListener
