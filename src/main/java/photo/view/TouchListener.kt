/*
 * Declares an empty interface that ZoomableView.setTouchListener accepts; it has no callbacks.
 */
package photo.view

interface TouchListener
