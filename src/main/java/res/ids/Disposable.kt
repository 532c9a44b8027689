/*
 * Single-method contract that DisposableHolder calls, newest entry first.
 */
package res.ids

interface Disposable {
    fun dispose()
}
