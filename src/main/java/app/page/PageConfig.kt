/*
 * Holds per-page monitoring settings. Equality and hashing use only pageClassName, so instances
 * with different needApi or pageName still compare equal.
 */
package app.page

class PageConfig(
    val pageClassName: String
) {
  var needApi: Boolean = false
  var pageName: String = pageClassName

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageConfig) return false

    if (pageClassName != other.pageClassName) return false

    return true
  }

  override fun hashCode(): Int {
    return pageClassName.hashCode()
  }

  override fun toString(): String {
    return "PageConfig(pageClassName=$pageClassName)"
  }
}
