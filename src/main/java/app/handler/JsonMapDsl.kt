/*
 * Runs block with the builder's headers as receiver, so callers set headers directly.
 */
package app.handler

inline fun configure(
  builder: RequestBuilder,
  block: EventTracker.() -> Unit
) {
  block(
      builder.headers
  )
}
