package com.meta.biz.ugc.model

/**
 * The game's ask to show (status 0) or update (status 1) the avatar's save/share sheet with its
 * images.
 */
class AvatarSaveShareDialogShowMsg : IMWMsg() {
    var status: Int? = null
    var images: List<String>? = null
}
