package res

import com.talrotix.gpark.R

/** The QRCoverView styleable and the indexes of its attributes, from R. */
object StyleableAttrs {
    val QRCoverView: IntArray = R.styleable.QRCoverView
    const val animateLine = R.styleable.QRCoverView_animateLine
    const val borderColor = R.styleable.QRCoverView_borderColor
    const val cornerColor = R.styleable.QRCoverView_cornerColor
    const val cornerLength = R.styleable.QRCoverView_cornerLength
    const val cornerRadius = R.styleable.QRCoverView_cornerRadius
    const val cornerThickness = R.styleable.QRCoverView_cornerThickness
    const val fillColor = R.styleable.QRCoverView_fillColor
    const val frameHeight = R.styleable.QRCoverView_frameHeight
    const val frameWidth = R.styleable.QRCoverView_frameWidth
    const val lineHeight = R.styleable.QRCoverView_lineHeight
    const val mode = R.styleable.QRCoverView_mode
    const val scanLineDrawable = R.styleable.QRCoverView_scanLineDrawable
    const val strokeWidth = R.styleable.QRCoverView_strokeWidth
}
