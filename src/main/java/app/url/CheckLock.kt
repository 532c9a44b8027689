/*
 * Tracks the URLs now being checked in a set guarded by a coroutine Mutex, so that work for one
 * URL runs in only one caller at a time.
 */
package app.url

import kotlinx.coroutines.sync.Mutex

class CheckLock(val locked: HashSet<Url> = hashSetOf<Url>()) {
    private val mutex = Mutex()
    /**
     * Returns false when the URL was not registered, so a second release just reports false.
     */
    suspend fun finishCheck(url: Url):Boolean{
        mutex.lock()
        try {
            return locked.remove(url)
        } finally {
            mutex.unlock()
        }
    }

    suspend fun requestCheck(url: Url):Boolean{
        mutex.lock()
        try {
            // The check and the add happen under one lock, so two callers can't both claim the
            // same URL.
            if (locked.contains(url)) {
                return false
            }
            locked.add(url)
            return true
        } finally {
            mutex.unlock()
        }
    }

    // url 已在检查中时直接返回，否则执行 block，结束后释放
    suspend fun withLock(url: Url, block: suspend Url.() -> Unit){
        // A caller that finds the URL already claimed skips the block rather than waiting.
        if (!requestCheck(url)) {
            return
        }
        try {
            url.block()
        } finally {
            // Runs in finally, so the claim is released even when the block throws or is
            // cancelled.
            finishCheck(url)
        }
    }
}
