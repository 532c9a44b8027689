/*
 * Shows a gender picker dialog in which each of three option layouts sets a code string, and that
 * code decides both the highlighted background and whether the confirm view is enabled. initView
 * draws the empty state, wires the click handlers, loads the option images with Glide and preloads
 * two more. Confirming passes the chosen code to AiBotRouter.openCreate, tracks an event tagged
 * with the readable name from getGenderType, then dismisses. The selection lives only in
 * selectedGender, and the whole visual state is redrawn from it after every tap.
 */
package app.aibot3

import android.view.View
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.lifecycle2.onClick
import app.navigation.AiBotRouter
import app.resources.AvatarOptions
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.DialogAiBotUgcGenderBinding

class AiBotUgcGenderDialog : BaseDialogFragment() {

    val binding by LifecycleViewBindingProperty {
        DialogAiBotUgcGenderBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    /**
     * Null until an option is tapped, then "1", "2" or "-1", the same code that is later passed to
     * the create screen.
     */
    private var selectedGender: String? = null

    private fun onConfirmClick(view: View) {
        // Without a selection nothing happens, and updateGenderSelection also disables the confirm
        // view in that state.
        val gender = selectedGender ?: return
        AiBotRouter.openCreate(this, gender)
        EventTracker.track(
            AnalyticsEvents.C_EVENT_SEARCH_FRIEND_SEARCH_RESULT_ITEM_CLICK,
            mapOf("gender_type" to getGenderType())
        )
        // Allowing state loss lets the dismiss go through even if the fragment's state has already
        // been saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        EventTracker.track(AnalyticsEvents.C_EVENT_QR_SCAN_PICTURE_CLICK)
    }

    private fun onMaleClick(view: View) {
        selectedGender = "1"
        updateGenderSelection()
    }

    private fun onFemaleClick(view: View) {
        selectedGender = "2"
        updateGenderSelection()
    }

    private fun onNonBinaryClick(view: View) {
        selectedGender = "-1"
        updateGenderSelection()
    }

    override fun initView() {
        // Runs before any tap while selectedGender is still null, so the dialog opens with no
        // option highlighted and confirm dimmed to half alpha and disabled.
        updateGenderSelection()
        binding.titleText.onClick { onConfirmClick(it) }
        binding.imageView.onClick { onCloseClick(it) }
        binding.layoutSecond.onClick { onMaleClick(it) }
        binding.layoutFirst.onClick { onFemaleClick(it) }
        binding.layoutThird.onClick { onNonBinaryClick(it) }
        Glide.with(this).load("https://content.example/online/VQ9EmRtOAIhS1724919955679.png")
            .into(binding.shapeImageThird)
        Glide.with(this).load("https://content.example/online/aOw0igs56ysX1724919955679.png")
            .into(binding.shapeImageFirst)
        Glide.with(this).load("https://content.example/online/jDM8oVN12MNl1724919955679.png")
            .into(binding.shapeImageSecond)
        // These two images go into Glide's cache without being bound to any view here.
        Glide.with(this).load("https://content.example/online/cBs9lPf8kDHa1725254646766.png").preload()
        Glide.with(this).load("https://content.example/online/WfDZc9ALDi4i1725254646766.png").preload()
    }

    override fun initData() {
    }

    /**
     * Maps the code to the label sent with the confirm event, so "-1" gives "non-binary", and with
     * no selection it returns an empty string.
     */
    fun getGenderType(): String {
        val genderType = when (selectedGender) {
            "1" -> "male" // 男性
            "2" -> "female" // 女性
            "-1" -> "non-binary"
            else -> ""
        }
        return genderType
    }

    private fun updateGenderSelection() {
        // Every branch sets all three backgrounds, so a previous highlight is always cleared. The
        // male code highlights layoutSecond, the female code layoutFirst, and "-1" layoutThird.
        when (selectedGender) {
            "1" -> {
                binding.layoutSecond.setBackgroundResource(AvatarOptions.bgSelected)
                binding.layoutFirst.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.layoutThird.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.titleText.alpha = 1f
                binding.titleText.isEnabled = true
            }

            "2" -> {
                binding.layoutSecond.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.layoutFirst.setBackgroundResource(AvatarOptions.bgSelected)
                binding.layoutThird.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.titleText.alpha = 1f
                binding.titleText.isEnabled = true
            }

            "-1" -> {
                binding.layoutSecond.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.layoutFirst.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.layoutThird.setBackgroundResource(AvatarOptions.bgSelected)
                binding.titleText.alpha = 1f
                binding.titleText.isEnabled = true
            }

            else -> {
                binding.layoutSecond.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.layoutFirst.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.layoutThird.setBackgroundResource(AvatarOptions.bgUnselected)
                binding.titleText.alpha = 0.5f
                binding.titleText.isEnabled = false
            }
        }
    }
}
