/*
 * Keeps a list of disposables and disposes them in reverse order of insertion.
 */
package res.ids

class DisposableHolder {
    val disposables = ArrayList<Disposable>()
    fun dispose() {
        disposables.apply {
            for (i in lastIndex downTo 0) {
                get(i).dispose()
            }
        }
    }
}
