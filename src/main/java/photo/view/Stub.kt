/*
 * Declares an empty class used as the type of ZoomableView's config property.
 */
package photo.view

class Stub
