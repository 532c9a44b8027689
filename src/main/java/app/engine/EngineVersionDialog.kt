package app.engine

import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.BaseDialogFragment
import app.lifecycle2.onClick
import app.storage3.LifecycleViewBindingProperty
import app.util2.MarketOpener
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.DialogUpdateTsBinding

/**
 * Shown when a game needs a newer engine than this app carries (TSEngineVersionNotMatchException):
 * the game's icon, and a choice between updating the app from the store and later.
 */
class EngineVersionDialog : BaseDialogFragment() {
    private val binding: DialogUpdateTsBinding by LifecycleViewBindingProperty { DialogUpdateTsBinding.inflate(layoutInflater) }

    override fun createBinding() = binding

    override fun getGravity(): Int = Gravity.CENTER

    override fun initData() {
    }

    override fun initView() {
        Glide.with(this).load(arguments?.getString(KEY_ICON)).into(binding.ivCover)
        binding.tvTitle.setText(R.string.engine_version_update_title)
        binding.tvContent.setText(R.string.engine_version_update_content)
        binding.tvPrimary.setText(R.string.update)
        binding.tvPrimary.onClick {
            with(MarketOpener) { this@EngineVersionDialog.openStore() }
            dismissAllowingStateLoss()
        }
        binding.tvSecondary.setText(R.string.later_text)
        binding.tvSecondary.onClick { dismissAllowingStateLoss() }
    }

    companion object {
        private const val KEY_ICON = "icon"

        fun show(fragment: Fragment, icon: String?) {
            EngineVersionDialog().apply { arguments = bundleOf(KEY_ICON to icon) }
                .show(fragment.childFragmentManager, "EngineVersionDialog")
        }
    }
}
