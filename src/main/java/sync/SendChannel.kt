/*
 * Declares a non-suspending offer and a suspending send, both taking any value, including null.
 */
package sync

public interface SendChannel {

    public fun offer(element: Any?)

    public suspend fun send(element: Any?)

}
