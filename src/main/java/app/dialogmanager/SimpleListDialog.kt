/*
 * Shows a full-height immersive dialog with an optional icon, title and message above a list of
 * tappable items, configured through chained setters before it is shown. initView reads the stored
 * fields to fill the views and choose paddings. An item click forwards the chosen item and
 * dismisses the dialog, and onDismiss reports null when no item was picked. Callbacks and items
 * live only in fields, not in arguments, so they are gone after the fragment is recreated.
 */
package app.dialogmanager

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.databinding.DialogSimpleListBinding
import app.storage3.viewBinding
import app.lifecycle2.dp
import app.lifecycle2.setPaddingEx
import app.lifecycle2.setVisible
import app.fragment.BaseDialogFragment

class SimpleListDialog : BaseDialogFragment() {

    val binding by viewBinding { inflater ->
        DialogSimpleListBinding.inflate(inflater)
    }

    override fun createBinding() = binding

    private val adapter = SimpleListAdapter()

    private var items = emptyList<SimpleListData>()
    private var onItemSelected: ((SimpleListData?) -> Unit)? = null

    private var title: String? = null

    @DrawableRes
    private var iconRes: Int = 0

    private var fullWidth: Boolean = true

    /**
     * 点击半透明背景是否关闭弹窗
     */
    private var cancellable: Boolean = true

    /**
     * 描述性文字
     */
    private var message: String? = null

    private var onBindingCreated: ((DialogSimpleListBinding) -> Unit)? = null

    override fun getThemeRes(): Int =
        com.talrotix.gpark.R.style.gpark_simple_list_dialog_style

    /**
     * Stays true until an item is clicked, and while it is true onDismiss sends null to
     * onItemSelected, so a showing reports either the clicked item or null, not both.
     */
    private var selectionMade = true
    override fun initView() {
        binding.recyclerView.adapter = adapter
        adapter.setNewData(items)
        adapter.setOnItemClickListener { _, position ->
            val data = adapter.getItem(position)
            // Cleared before dismissing so that onDismiss does not also report null for this
            // selection.
            selectionMade = false
            onItemSelected?.invoke(data)
            dismissAllowingStateLoss()
        }

        binding.textView.setVisible(!message.isNullOrEmpty())
        binding.titleText.setVisible(!title.isNullOrEmpty())
        binding.imageView.setVisible(iconRes != 0)
        binding.recyclerView.setVisible(items.isNotEmpty())

        binding.textView.text = message
        binding.titleText.text = title
        binding.imageView.setImageResource(iconRes)
        // Adjusts padding for three layouts: with nothing above the list, the list gets a 4dp top
        // inset; a title alone gets 20dp top padding; a title with an icon gets 16dp. Any case
        // with a message keeps the layout's own paddings.
        if (message.isNullOrEmpty() && title.isNullOrEmpty() && iconRes == 0) {
            binding.recyclerView.setPaddingEx(0, 4.dp, 0, 0)
        } else if (message.isNullOrEmpty() && !title.isNullOrEmpty() && iconRes == 0) {
            binding.titleText.setPaddingEx(16.dp, 20.dp, 16.dp, 0)
        } else if (message.isNullOrEmpty() && !title.isNullOrEmpty() && iconRes != 0) {
            binding.titleText.setPaddingEx(16.dp, 16.dp, 16.dp, 0)
        }
        // When cancellable, a tap on the root view dismisses the dialog, and onDismiss reports
        // that as null.
        if (cancellable) {
            selectionMade = true
            binding.root.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun isCancelable2(): Boolean =
        cancellable

    override fun onDismiss(di: DialogInterface) {
        if (selectionMade) {
            onItemSelected?.invoke(null)
        }
        super.onDismiss(di)
    }

    override fun isCanceledOnTouchOutside(): Boolean =
        cancellable

    override fun shouldUseDisplayCutout(): Boolean =
        true

    override fun isImmersive(): Boolean =
        true

    override fun initData() {

    }

    override fun getHeight2(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the callbacks here stops the destroyed view from holding on to the caller's
        // lambdas.
        onItemSelected = null
        onBindingCreated = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the caller adjust the inflated views directly.
        onBindingCreated?.invoke(binding)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 恢复后既没有回调也没有数据时直接关闭
        if (onItemSelected == null && items.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The setters return this for chaining and must run before the view is created, because
     * initView reads the fields only once.
     */
    fun setOnItemSelected(onItemSelected: ((SimpleListData?) -> Unit)?): SimpleListDialog {
        this.onItemSelected = onItemSelected
        return this
    }

    fun setIconRes(@DrawableRes iconRes: Int): SimpleListDialog {
        this.iconRes = iconRes
        return this
    }

    fun setTitle(title: String): SimpleListDialog {
        this.title = title
        return this
    }

    fun setOnBindingCreated(onBindingCreated: ((DialogSimpleListBinding) -> Unit)?): SimpleListDialog {
        this.onBindingCreated = onBindingCreated
        return this
    }

    fun setItems(items: List<SimpleListData>): SimpleListDialog {
        this.items = items
        return this
    }

    fun setFullWidth(fullWidth: Boolean): SimpleListDialog {
        this.fullWidth = fullWidth
        return this
    }

    fun setCancellable(cancellable: Boolean): SimpleListDialog {
        this.cancellable = cancellable
        return this
    }

    fun setMessage(msg: String): SimpleListDialog {
        this.message = msg
        return this
    }
}
