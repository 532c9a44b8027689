/*
 * Holds headers and optional JSON body that requestJson reads.
 */
package app.handler

import kotlinx.serialization.json.JsonObject

class RequestBuilder {

  val headers = EventTracker()
  var body: JsonObject? = null

}
