package app.handler

import u54c.u78a_2

/**
 * Headers are copied after the default headers; a non-null body makes the request a POST.
 */
class RequestBuilder {

  val headers = StringStore()
  var body: u78a_2? = null

}
