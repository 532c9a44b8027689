/*
 * Developer screen that shows the signing certificate digests of any installed package, starting
 * with this app's own package name in the input field. Pressing the fourth button runs
 * showSigningInfo, which reads the name from the input field, asks SignatureUtil for the SHA-1
 * bytes and the MD5 and SHA256 digests, logs them, and fills the three labels. Each of the other
 * three buttons copies its matching label's current text through copyToClipboard.
 */
package com.talrotix.gpark.ui.developer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import app.fragment.BaseFragment
import com.talrotix.gpark.databinding.FragmentAppSigningInfoBinding
import app.lifecycle2.onClick
import app.logging.Logger2
import app.resources.ResourceIds
import util.SignatureUtil
import app.viewutil.ToastUtil
import app.storage3.LifecycleViewBindingProperty

class AppSigningInfoFragment : BaseFragment() {

    override val binding: FragmentAppSigningInfoBinding by LifecycleViewBindingProperty {
        FragmentAppSigningInfoBinding.inflate(layoutInflater)
    }

    override fun getPageName() = "dev_app_sig_info"

    override fun initView() = binding.run {
        inputField.setText(requireActivity().packageName)
        binding.fourthButton.onClick {
            // Any exception from the lookup, such as a package name that is not installed, is
            // shown as a short toast instead of crashing the screen.
            try {
                showSigningInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showShort(requireContext(), e.message)
            }
        }
        binding.secondButton.setOnClickListener {
            copyToClipboard(binding.secondLabel.text.toString())
        }
        binding.thirdButton.setOnClickListener {
            copyToClipboard(binding.thirdLabel.text.toString())
        }
        binding.firstButton.setOnClickListener {
            copyToClipboard(binding.firstLabel.text.toString())
        }
        // The explicit Unit makes the expression body of this override return Unit.
        Unit
    }

    override fun loadData() {}

    private fun showSigningInfo() {
        val pkgName = binding.inputField.text.toString()
        val sha1 = SignatureUtil.getSha1(requireContext(), pkgName)
        // Each byte becomes two uppercase hex digits joined by colons, so the bytes 0x0A and 0xFF
        // give "0A:FF".
        val sha1Text = sha1.joinToString(":") { "%02X".format(it) }
        // Base64.DEFAULT appends a line break, so the third label and its copied text end with a
        // newline.
        val sha1Base64 = Base64.encodeToString(sha1, Base64.DEFAULT)
        Logger2.d("SHA1:%s", sha1Text)
        Logger2.d("SHA1 base64:%s", sha1Base64)

        val md5 = SignatureUtil.getDigest(requireContext(), pkgName, "MD5")
        Logger2.d("MD5:%s", md5)

        val sha256 = SignatureUtil.getDigest(requireContext(), pkgName, "SHA256")
        Logger2.d("SHA256:%s", sha256)

        binding.firstLabel.text = md5
        binding.secondLabel.text = sha1Text
        binding.thirdLabel.text = sha1Base64
    }


    fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("CampaignWebLabel", text)
        // If no clipboard service is returned, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            ToastUtil.showSuccess(requireContext(), ResourceIds.copiedTip)
        }
    }
}
