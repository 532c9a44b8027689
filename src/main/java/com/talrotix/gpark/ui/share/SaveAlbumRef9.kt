/*
 * Wraps notifySaveAlbum as a plain function value receiving a flag and URI list.
 */
package com.talrotix.gpark.ui.share

import android.net.Uri

class SaveAlbumRef9(private val model: GlobalShareViewModel) : (Boolean, List<Uri>) -> Unit {
    override fun invoke(p1: Boolean, p2: List<Uri>) {
        model.notifySaveAlbum(p1, p2)
    }
}
