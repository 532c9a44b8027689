package app.resources

import com.talrotix.gpark.R

/** Ids of the dialog buttons, from R. */
object ViewIds {
    const val CANCEL = R.id.CANCEL
    const val CONFIRM = R.id.CONFIRM
}
