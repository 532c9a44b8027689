/*
 * A centered confirmation dialog for deleting an item. However it closes, it posts a fragment
 * result under the caller's request key, carrying whether confirm was tapped and the item id.
 */
package com.talrotix.gpark.ui.editor.published

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.fragment.BaseDialogFragment
import com.talrotix.gpark.databinding.DialogDeletePublishedBinding
import app.lifecycle2.dp
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setSafeOnClickListener
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import navargs.DeletePublishedDialogArgs

class DeletePublishedDialog : BaseDialogFragment() {

    val args by navArgs<DeletePublishedDialogArgs>()

    /**
     * Stays false unless the confirm button is tapped, so cancel or any other way of closing
     * reports false.
     */
    private var confirmed = false

    private val binding by LifecycleViewBindingProperty {
        DialogDeletePublishedBinding.inflate(layoutInflater)
    }

    override fun createBinding() = binding

    override fun getGravity(): Int = Gravity.CENTER

    override fun initView() {
        binding.tvConfirm.setSafeOnClickListener {
            confirmed = true;
            dismiss()
        }
        binding.tvCancel.setSafeOnClickListener {
            dismiss()
        }
    }

    /**
     * The result is posted here rather than in the click handlers so that it is sent on every
     * close path. The caller reads "confirm" and "id" from the bundle.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(
            args.requestKey,
            bundleOf("confirm" to confirmed, "id" to args.id)
        )

    }

    override fun initData() {
    }

    override fun getHorizontalMargin(context: Context): Int = 47.dp

    companion object
}
