package mgs.interactor

import android.annotation.SuppressLint
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util2.DeviceInfoReader

/** The device's serial (where the platform gives it), model and maker, for DeviceInfo. */
class DeviceService {

    @SuppressLint("MissingPermission")
    private val serialData = MutableLiveData<String?>(runCatching { DeviceInfoReader.getDeviceSerial() }.getOrNull())

    fun getSerialData(): LiveData<String?> = serialData

    fun getDeviceModel(): String = Build.MODEL.orEmpty()

    fun getManufacturer(): String = Build.MANUFACTURER.orEmpty()
}
