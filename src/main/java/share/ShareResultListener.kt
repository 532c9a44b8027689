package share

/** Told when a share target row is picked; [result] is the value the row was added with. */
interface ShareResultListener {
    fun onShareResult(result: String)
}
