/*
 * Holds a MutableLiveData of Resource<FriendInfo> for QR code state, and the class contains no
 * other logic.
 */
package app.friendadd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.GparkApi
import app.friend.model.FriendInfo
import app.data.base.Resource
class QrCodeCacheViewModel(
    private val repository: GparkApi
) : ViewModel() {

    /**
     * qr code state
     */
    val qrCodeState = MutableLiveData<Resource<FriendInfo>>()

}
