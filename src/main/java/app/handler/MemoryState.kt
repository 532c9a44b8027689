/*
 * Holds memory sizes and compares states by used, available and total only. usedParts is mutable
 * and excluded from equals and hashCode, so two states differing only there are equal. toString
 * adds percentages of total and the formatted parts through AppUtils.
 */
package app.handler

class MemoryState(
  val used: Long,
  val available: Long,
  val total: Long
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemoryState) return false

    if (used != other.used) return false
    if (available != other.available) return false
    return total == other.total
  }

  override fun hashCode(): Int {
    var result = used.hashCode()
    result =
      31 * result + available.hashCode()
    result = 31 * result + total.hashCode()
    return result
  }

  override fun toString(): String {
    return "MemoryState(used=$used," +
        " available=$available," +
        " total=$total," +
        " availablePercent=${availablePercent()}," +
        " usedPercent=${usedPercent()}," +
        " usedParts=${formatUsedParts()})"
  }

  var usedParts: Map<String, Long>? = null

  internal
  fun availablePercent(): String {
    return with(AppUtils) {
      formatPercent(available,
          total
      )
    }
  }

  /**
   * Null when usedParts is null; otherwise space-separated key:size pairs.
   */
  fun formatUsedParts(): String? {
    return usedParts?.entries?.joinToString(
        " "
    ) { entry ->
      "${entry.key}:${with(AppUtils) { entry.value.formatFileSize() }}"
    }
  }

  internal
  fun usedPercent(): String {
    return with(AppUtils) {
      formatPercent(used,
          total
      )
    }
  }

}
