/*
 * Opens KOL and creator screens by passing Mavericks-style args bundles to
 * NavigationHelper.navigate. openFollowedKol and openRecommendedUgc share one destination and
 * differ only by the mode string. Label selection registers a result listener keyed by the target
 * user id before opening the dialog; when the result arrives, the listener is cleared and the
 * parcelable selection is handed to the caller.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.lifecycle2.setFragmentResultListener
import com.talrotix.gpark.R
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.data.model.creator.label.CommonLabelInfo
import com.talrotix.gpark.data.model.creator.label.KolCreatorLabel
import com.talrotix.gpark.ui.kol.creator.label.LabelKolCreatorFragmentArgs
import com.talrotix.gpark.ui.kol.game.KolMoreUgcFragmentArgs
import com.talrotix.gpark.ui.kol.popup.KolGameLabelDialogArgs

/**
 * KOL and creator navigation: KOL home, label selection, creator labels
 * and UGC browsing.
 */
object KolLabelNavigator {

    fun openKolHome(fragment: Fragment) {
        NavigationHelper.navigate(fragment, R.id.KOL_HOME)
    }

    fun openKolGameLabelDialog(
        fragment: Fragment,
        labels: List<CommonLabelInfo>,
        targetUserId: String,
        onSelected: (CommonLabelInfo?) -> Unit
    ) {
        // The target user id doubles as the result request key, so the dialog must post its
        // selection under that same id.
        fragment.setFragmentResultListener(targetUserId) { requestKey, bundle ->
            onLabelSelected(fragment, targetUserId, onSelected, requestKey, bundle)
        }
        NavigationHelper.navigate(
            fragment,
            R.id.KOL_GAME_LABEL_DIALOG,
            args = KolGameLabelDialogArgs(targetUserId, labels).asMavericksArgs()
        )
    }

    /**
     * Opens the shared UGC list in its "FOLLOWED" mode.
     */
    fun openFollowedKol(fragment: Fragment) {
        NavigationHelper.navigate(
            fragment,
            R.id.KOL_MORE_UGC,
            args = KolMoreUgcFragmentArgs("FOLLOWED").asMavericksArgs()
        )
    }

    // ── KOL / Creator ──

    fun openKolCreatorLabels(
        fragment: Fragment,
        labels: List<KolCreatorLabel>
    ) {
        NavigationHelper.navigate(
            fragment,
            R.id.KOL_CREATOR_LABELS,
            args = LabelKolCreatorFragmentArgs(labels).asMavericksArgs()
        )
    }

    /**
     * Opens the same destination as openFollowedKol, only in "RECOMMEND" mode.
     */
    fun openRecommendedUgc(fragment: Fragment) {
        NavigationHelper.navigate(
            fragment,
            R.id.KOL_MORE_UGC,
            args = KolMoreUgcFragmentArgs("RECOMMEND").asMavericksArgs()
        )
    }

    // ── Internals ──

    private fun onLabelSelected(
        fragment: Fragment,
        targetUserId: String,
        onSelected: (CommonLabelInfo?) -> Unit,
        key: String,
        bundle: Bundle
    ) {
        // The listener under targetUserId is cleared from the child fragment manager before the
        // selection is handed on; the incoming key argument is not used.
        fragment.childFragmentManager.clearFragmentResultListener(targetUserId)
        // The selection is read as a parcelable under "KEY_SELECT_TAG" and may be null when the
        // bundle lacks it.
        onSelected(
            bundle.getParcelable("KEY_SELECT_TAG")
        )
    }
}
