package app.data.repository

import com.ly123.tes.mgs.quavonia.message.MetaConversation

// Orders pinned conversations first
private class TopComparator<T> : Comparator<MetaConversation> {
    /**
     * Passing b before a puts true before false; ties give 0, so another comparator can break
     * them.
     */
    override fun compare(a: MetaConversation, b: MetaConversation): Int {
        return compareValues(b.isTop, a.isTop)
    }
}
