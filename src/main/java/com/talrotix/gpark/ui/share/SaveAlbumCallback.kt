package com.talrotix.gpark.ui.share

import android.net.Uri

/** 存相册结果回调 */
private fun GlobalShareViewModel.saveAlbumCallback(): (Boolean, List<Uri>) -> Unit = this::notifySaveAlbum
