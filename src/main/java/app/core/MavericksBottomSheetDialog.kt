/*
 * Abstract bottom sheet dialog base that adds MavericksAsyncView with empty invalidate and
 * initData, and narrows the dialog's return type.
 */
package app.core

import android.os.Bundle
import app.fragment.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 自定义 Dialog
 *
 */
abstract class MavericksBottomSheetDialog : BaseBottomSheetDialogFragment(),
    MavericksAsyncView {

    /**
     * Invalidate
     *
     */
    override fun invalidate() {}

    /**
     * 空实现
     */
    @Deprecated("空实现")
    override fun initData() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The cast requires the superclass to create a BottomSheetDialog, otherwise
        // ClassCastException is thrown.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }
}
