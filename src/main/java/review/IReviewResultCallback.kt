package review

/** A page told the outcome (success, message) of the user's review written on the edit page. */
interface IReviewResultCallback {
    fun onReviewResult(result: Pair<Boolean, String>)
}
