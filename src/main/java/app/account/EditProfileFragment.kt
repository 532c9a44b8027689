package app.account

import androidx.lifecycle.lifecycleScope
import app.data.base.Resource
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnClick
import app.lifecycle2.toast
import app.navigation.NavigationHelper
import app.storage3.LifecycleViewBindingProperty
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.FragmentEditProfileBinding
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject
import router.ProfileRouter
import user.profile.PickerController
import java.util.Calendar
import java.util.Date

/**
 * The edit-profile page (nav dest EDIT_PROFILE): shows the signed-in user's profile, one row a
 * field, and follows the account as it changes. The nickname, location and
 * signature rows open their edit pages; the gender and birthday rows open a picker and save its choice.
 */
class EditProfileFragment : BaseFragment() {

    override val binding by LifecycleViewBindingProperty<EditProfileFragment, FragmentEditProfileBinding> {
        FragmentEditProfileBinding.inflate(layoutInflater)
    }

    private val accountStore: AccountStore by inject()
    private val pickerController by lazy { PickerController(this) }

    override fun getPageName(): String = "edit_profile"

    override fun getFlagPair(): Pair<Boolean, Boolean> = true to true

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        binding.nicknameRow.setOnClick {
            NavigationHelper.navigate(this, R.id.nickNameReset, NickNameResetFragmentArgs(accountStore.userInfo.value?.nickname).toBundle())
        }
        binding.locationRow.setOnClick {
            NavigationHelper.navigate(this, R.id.cityReset, CityResetFragmentArgs(accountStore.userInfo.value?.city).toBundle())
        }
        binding.signatureRow.setOnClick {
            ProfileRouter.goEditSignature(this, accountStore.userInfo.value?.signature)
        }
        binding.genderRow.setOnClick {
            pickerController.showGenderPicker({ save(gender = it.value) }, null)
        }
        binding.birthdayRow.setOnClick {
            val birth = accountStore.userInfo.value?.birth?.takeIf { it > 0 }
            val shown = birth?.let { Calendar.getInstance().apply { timeInMillis = it } } ?: DateUtils.getMinBirthDate()
            pickerController.showDatePicker(shown, { save(birth = it.time) })
        }
        accountStore.userInfo.observe(viewLifecycleOwner) { showUser(it) }
    }

    /** Saves the picked gender or birthday; the row shows it once the account is read back. */
    private fun save(gender: Int? = null, birth: Long? = null) {
        // With no view left, nothing is saved.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            accountStore.updateUserInfo(gender = gender, birth = birth).collect {
                if (it !is Resource.Success) toast(it.message)
            }
        }
    }

    override fun loadData() {}

    private fun showUser(user: MetaUserInfo?) = with(binding) {
        Glide.with(this@EditProfileFragment).load(user?.portrait).into(avatarImage)
        nicknameText.text = user?.nickname.orEmpty()
        genderText.text = when (user?.let { Gender.parse(it.gender) }) {
            Gender.Male -> getString(R.string.gender_male)
            Gender.Female -> getString(R.string.gender_female)
            Gender.Other -> getString(R.string.gender_other)
            null -> ""
        }
        birthdayText.text = user?.birth?.takeIf { it > 0 }?.let { DateUtils.getDateFormat().format(Date(it)) }.orEmpty()
        locationText.text = user?.city.orEmpty()
        signatureText.text = user?.signature.orEmpty()
        tagText.text = user?.tags.orEmpty().mapNotNull { it.name }.joinToString(", ")
    }
}
