package rewardcode

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talrotix.gpark.R

/**
 * Tells the user the reward code was redeemed. When it closes it reports "reward_code_success" to
 * the activity's fragment manager, where the reward-code page waits to leave.
 */
class RewardCodeSuccessDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.reward_code)
            .setMessage(R.string.acquire_success)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity?.isChangingConfigurations == true) return
        activity?.supportFragmentManager?.setFragmentResult(REQUEST_KEY, Bundle())
    }

    companion object {
        const val REQUEST_KEY = "reward_code_success"
    }
}
