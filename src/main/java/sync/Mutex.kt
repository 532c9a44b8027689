/*
 * Declares a suspending lock() paired with a non-suspending release().
 */
package sync

public interface Mutex {

    public suspend fun lock()

    public fun release()

}
