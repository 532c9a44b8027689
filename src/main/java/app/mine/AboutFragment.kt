package app.mine

import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.databinding.FragmentAboutUsBinding

/**
 * The about page: the app's version.
 */
class AboutFragment : BaseFragment() {
    override val binding by LifecycleViewBindingProperty<AboutFragment, FragmentAboutUsBinding> {
        FragmentAboutUsBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "about"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        binding.versionText.text = BuildConfig.VERSION_NAME
    }

    override fun loadData() {
    }
}
