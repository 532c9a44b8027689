package app.core

import app.fragment.BaseDialogFragment

/**
 * 自定义 DialogFragment
 *
 */
@Suppress("unused")
abstract class MavericksDialogFragment : BaseDialogFragment(),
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
}
