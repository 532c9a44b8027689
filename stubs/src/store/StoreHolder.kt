// Stand-in for the game engine's side of the post-publish bridge (the engine process, which asks the
// app to publish a post and waits for the reply, does not run here). It keeps each reply it is
// handed, by request id, for whoever asked.
package store

import com.talrotix.gpark.data.model.post.CommonPostPublishReceiveEvent
import java.util.concurrent.ConcurrentHashMap

class StoreHolder private constructor() {

    val replies = ConcurrentHashMap<String, CommonPostPublishReceiveEvent>()

    fun dispatchReceiveEvent(event: CommonPostPublishReceiveEvent) {
        replies[event.requestId ?: ""] = event
    }

    companion object {
        val instance by lazy { StoreHolder() }
    }
}
