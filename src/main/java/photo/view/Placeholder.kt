/*
 * Declares an empty class that serves as the type of ZoomableView's bounds.
 */
package photo.view

class Placeholder
