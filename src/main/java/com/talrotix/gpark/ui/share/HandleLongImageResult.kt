/*
 * A null file updates the long image by token alone; otherwise its path is checked with the token.
 */
package com.talrotix.gpark.ui.share

import java.io.File

internal fun handleLongImageResult(vm: GlobalShareViewModel, file: File?, token: Long) {
    if (file == null) {
        vm.updateLongImage(token = token)
    } else {
        vm.checkRequestToken(file.absolutePath, token)
    }
}
