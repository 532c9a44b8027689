package res

import com.talrotix.gpark.R

/** Colours of the QR cover view, from R. */
object ColorRes {
    const val cornerColor = R.color.cornerColor
}
