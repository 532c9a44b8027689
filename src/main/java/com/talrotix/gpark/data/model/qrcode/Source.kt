/*
 * Where a scanned QR code came from: an image library or the camera.
 */
package com.talrotix.gpark.data.model.qrcode

enum class Source {
    Library, Camera
}
