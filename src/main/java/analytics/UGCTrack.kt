package analytics

import com.meta.pandora.data.entity.Event

/**
 * The hut/neighbour events screens report through [Analytics], each sent under its function's name
 * in lower case split with underscores, as in [EventConstants].
 */
object UGCTrack {

    fun neighborDelete() = Event("neighbor_delete")

    fun neighborInvite() = Event("neighbor_invite")
}
