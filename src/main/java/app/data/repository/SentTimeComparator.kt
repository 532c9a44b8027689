package app.data.repository

import com.ly123.tes.mgs.quavonia.message.MetaConversation

// Orders conversations by sent time, newest first
private class SentTimeComparator<T> : Comparator<MetaConversation> {
    /**
     * Passing b before a puts the larger sentTime first; equal times give 0.
     */
    override fun compare(a: MetaConversation, b: MetaConversation): Int {
        return compareValues(b.sentTime, a.sentTime)
    }
}
