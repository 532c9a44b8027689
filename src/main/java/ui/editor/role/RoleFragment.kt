/*
 * Shows one role's whole-body image inside the choose-role pager, with a loading view that
 * switches to an error state with retry. The role comes from the fragment arguments that
 * ChooseRolePagerAdapter fills. initView starts the first load, and the retry listener repeats it.
 * Glide results are applied by hand through a CustomTarget, which checks that the view still
 * exists.
 */
package ui.editor.role

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import app.fragment.BaseFragment
import app.logging.Logger2
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.databinding.FragmentRoleBinding

class RoleFragment : BaseFragment() {

    override val binding: FragmentRoleBinding by LifecycleViewBindingProperty {
        FragmentRoleBinding.inflate(layoutInflater)
    }

    private var roleInfo: DefaultRoleInfo? = null

    override fun getPageName(): String {
        return "role"
    }

    override fun shouldSkipMonitor(): Boolean {
        return true
    }

    /**
     * roleInfo is read before super.onCreate runs. The safe cast leaves it null when the argument
     * is missing or has another type, and the image load then receives a null model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            roleInfo = bundle.getParcelable<Parcelable>("roleInfo") as? DefaultRoleInfo
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The loading state is shown first, and only onResourceReady hides it.
        binding.loadingView.showLoading()
        binding.loadingView.setOnRetryListener {
            loadWholeBodyImage()
        }
        loadWholeBodyImage()
    }

    override fun loadData() {
    }

    private fun loadWholeBodyImage() {
        // Glide.with(this) ties the request to this fragment's lifecycle.
        val glideInstance = Glide.with(this@RoleFragment)
        glideInstance.load(roleInfo?.wholeBodyImage)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    Logger2.log("checkcheck_show_glide onResourceReady $resource")
                    // Callbacks can arrive after the view is destroyed, so binding is touched only
                    // while the view exists.
                    if (isViewCreated()) {
                        binding.loadingView.hideLoading()
                        binding.imageView.setImageDrawable(resource)
                    }
                }

                // Clearing only logs, and the image view keeps whatever drawable it already holds.
                override fun onLoadCleared(placeholder: Drawable?) {
                    Logger2.log("checkcheck_show_glide onLoadCleared")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Logger2.log("checkcheck_show_glide onLoadFailed")
                    super.onLoadFailed(errorDrawable)
                    // Failure switches the loading view to its error state, whose retry listener
                    // calls loadWholeBodyImage again.
                    if (isViewCreated()) {
                        binding.loadingView.showError()
                    }
                }
            })

    }
}
