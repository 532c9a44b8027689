package com.talrotix.gpark.ui.account

import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.account.AccountCancellationFragmentArgs
import app.account.EmailVerifyFragmentArgs
import app.account.EmailVerifyViewModel
import app.account.PasswordSetFragmentArgs
import app.fragment.BaseFragment
import app.navigation.NavigationHelper
import app.storage3.LifecycleViewBindingProperty
import app.viewutil.ToastUtil
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.account.EmailScene
import com.talrotix.gpark.data.model.account.EmailSendResult
import com.talrotix.gpark.databinding.FragmentAccountEmailVerifyBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Verify an email with the code sent to it, for the scene in the arguments: reset a forgotten
 * password, bind or change the (parent's) email, or confirm deleting the account. The next step
 * opens on success; binding and changing report back under args.requestResultKey.
 */
class EmailVerifyFragment : BaseFragment() {
    override val binding: FragmentAccountEmailVerifyBinding by LifecycleViewBindingProperty {
        FragmentAccountEmailVerifyBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<EmailVerifyViewModel>()
    private val args by navArgs<EmailVerifyFragmentArgs>()
    private var timer: CountDownTimer? = null

    override fun getPageName(): String = "email_verify"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        binding.emailInput.doAfterTextChanged { viewModel.setEmail(it?.toString()) }
        binding.codeInput.doAfterTextChanged { viewModel.setVerifyCode(it?.toString()) }
        binding.timerText.setOnClickListener {
            viewModel.sendEmail(binding.emailInput.text.toString(), args.verifyScene)
        }
        binding.actionText.setOnClickListener { submit(binding.emailInput.text.toString(), binding.codeInput.text.toString()) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.emailAndVerifyCodeValidFlow.collect { binding.actionText.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageFlow.collect { ToastUtil.showToast(requireContext(), it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sendEmailResultFlow.collect { result ->
                when (result) {
                    is EmailSendResult.Success -> startCountDown()
                    is EmailSendResult.Failed -> ToastUtil.showToast(requireContext(), result.message)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.emailResultFlow.collect { result ->
                when (result) {
                    is EmailSendResult.Success -> onVerified(binding.emailInput.text.toString(), binding.codeInput.text.toString())
                    is EmailSendResult.Failed -> ToastUtil.showToast(requireContext(), result.message)
                }
            }
        }
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    private fun submit(email: String, code: String) {
        val scene = args.verifyScene
        when (scene) {
            EmailScene.BindEmail -> viewModel.bindEmail(email, code, scene)
            EmailScene.BindParentEmail -> viewModel.bindParentEmail(email, code, scene)
            EmailScene.ChangeEmailNew -> viewModel.bindEmailChange(args.oldEmailCode.orEmpty(), email, code, scene)
            EmailScene.ChangeParentEmailNew -> viewModel.bindParentEmailChange(args.oldEmailCode.orEmpty(), email, code, scene)
            EmailScene.RetrievePassword, EmailScene.ChangeEmailOld, EmailScene.DieOut -> viewModel.checkEmail(email, code, scene)
        }
    }

    private fun onVerified(email: String, code: String) {
        when (args.verifyScene) {
            EmailScene.RetrievePassword -> NavigationHelper.navigate(
                this, R.id.passwordSet, PasswordSetFragmentArgs(email, code, args.source, args.gameId).toBundle()
            )
            EmailScene.ChangeEmailOld -> NavigationHelper.navigate(
                this,
                R.id.emailVerify,
                EmailVerifyFragmentArgs(EmailScene.ChangeEmailNew, code, args.requestResultKey, args.source, args.gameId).toBundle(),
                navOptions { popUpTo(R.id.emailVerify) { inclusive = true } }
            )
            EmailScene.DieOut -> NavigationHelper.navigate(
                this, R.id.accountCancellationFull, AccountCancellationFragmentArgs(code, args.source, args.gameId).toBundle()
            )
            else -> {
                args.requestResultKey?.let {
                    requireActivity().supportFragmentManager.setFragmentResult(it, bundleOf("email" to email))
                }
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The code can be sent again after a minute; the remaining seconds show meanwhile.
     */
    private fun startCountDown() {
        timer?.cancel()
        binding.timerText.isEnabled = false
        timer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timerText.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                binding.timerText.isEnabled = true
                binding.timerText.setText(R.string.send)
            }
        }.start()
    }
}
