/*
 * Shows a startup screen where the user picks an age option from a four-column grid, sees a
 * preview portrait, and submits the nickname and avatar through updateProfile. A tap goes through
 * the listener into the view model, and the view model's age and ageOptions state rebuild the grid
 * and gate the submit button. After a tap, the button stays disabled and the divider shown until
 * both the profile update and the choose-role results are complete. A failed choose-role result
 * triggers chooseRole again. A successful update navigates onward, sometimes opening avatar
 * creation as well.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import editor2.BaseAvatarFragment
import app.startup2.birthday.AgeSelectListener
import app.startup2.birthday.addBirthdayItems
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.FragmentStartupSelectBirthdayBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.model.text.simpleControllerWithTwoProps
import app.lifecycle2.clicks
import app.lifecycle2.enableWithAlpha
import app.lifecycle2.gone
import app.lifecycle2.popNavBackStacks
import app.lifecycle2.visible
import app.navigation.AccountNavActions
import app.navigation.DeepLinkRouter
import res.R
import app.util2.DensityUtil

class SelectBirthdayFragment : BaseAvatarFragment<FragmentStartupSelectBirthdayBinding>(R.layout.fragment_startup_select_birthday) {

    private val vm: SelectBirthdayViewModel by fragmentViewModel()

    private val args: SelectBirthdayFragmentArgs by args()

    override fun getPageName(): String = "startup_select_birthday"

    override fun onBackIntercepted() {
        navigateBack()
    }

    /**
     * Built on first access, which is the restore call in onCreate, so one controller instance is
     * restored, saved and attached to the grid.
     */
    private val controller by lazy {
        createController()
    }

    /**
     * Passes the tapped item's age to the view model; the new age state then redraws the grid and
     * re-evaluates the button.
     */
    private val ageSelectedListener = object : AgeSelectListener {
        override fun onAgeSelected(age: Int) {
            vm.setAge(age)
        }
    }

    /**
     * Rebuilds all items whenever age or ageOptions changes, marking an option as selected when
     * inAgeRange(age) is true for it.
     */
    override fun createController(): MetaEpoxyController {
        return simpleControllerWithTwoProps(
            vm,
            SelectBirthdayState::age,
            SelectBirthdayState::ageOptions
        ) { age, ageOptions ->
            ageOptions.forEach { option ->
                addBirthdayItems(
                    option,
                    option.inAgeRange(age),
                    ageSelectedListener
                )
            }
        }
    }

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backCallback.isEnabled = false
        // Restores the Epoxy view state that onSaveInstanceState below writes into the bundle.
        controller.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label names the next step, matching the branch taken in navigateAfterBirthday.
        if (PandoraToggle.hasSelectMode) {
            binding.textThird.setText(R.string.label_start_choose)
        } else {
            binding.textThird.setText(R.string.label_start_creating)
        }

        Glide.with(this)
            .load(if (args.portraitRes != 0) args.portraitRes else args.avatar.portrait)
            .placeholder(R.drawable.portrait_default)
            .centerInside()
            .into(binding.imageView)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.setController(controller)

        binding.titleBar.setOnBackClickedListener {
            navigateBack()
        }
        binding.textThird.clicks {
            // Disabling the button and showing the divider marks the request as in flight and
            // blocks repeat taps; the combined onEach below undoes both.
            binding.textThird.enableWithAlpha(false)
            binding.divider.visible()
            vm.updateProfile(args.nickname, args.avatar)
        }
        // The button is enabled only when the current age falls into one of the options
        vm.onEach(
            SelectBirthdayState::age,
            SelectBirthdayState::ageOptions
        ) { age, ageOptions ->
            binding.textThird.enableWithAlpha(ageOptions.any { it.inAgeRange(age) })
        }
        // Each new failure of chooseRoleResult calls chooseRole again with the same avatar;
        // uniqueOnly keeps a redelivered failure from repeating the call.
        vm.onAsync(
            SelectBirthdayState::chooseRoleResult,
            deliveryMode = uniqueOnly(),
            onFail = {
                vm.chooseRole(args.avatar)
            }
        )
        vm.onEach(
            SelectBirthdayState::updateProfileResult,
            SelectBirthdayState::chooseRoleResult,
            uniqueOnly()
        ) { updateResult, chooseRoleResult ->
            if (chooseRoleResult.complete && updateResult.complete) {
                binding.textThird.enableWithAlpha(true)
                binding.divider.gone()
                if (updateResult() == true) {
                    navigateAfterBirthday()
                    // Avatar creation opens on top of the default tab only without select mode,
                    // with a false role result, in portrait orientation, and with
                    // chooseRoleJump2HorPage on.
                    if (!PandoraToggle.hasSelectMode && chooseRoleResult() == false &&
                        !DensityUtil.isLandscape(requireContext()) && PandoraToggle.chooseRoleJump2HorPage
                    ) {
                        startCreateAvatar()
                    }
                }
            }
        }
        // Update failures show a toast; the button is still restored by the observer above.
        vm.registerAsyncErrorToast(SelectBirthdayState::updateProfileResult)
    }

    private fun navigateAfterBirthday() {
        if (PandoraToggle.hasSelectMode) {
            AccountNavActions.toSelectMode(this)
        } else {
            DeepLinkRouter.openDefaultTab(requireContext())
        }
    }

    fun navigateBack() {
        popNavBackStacks()
    }
}
