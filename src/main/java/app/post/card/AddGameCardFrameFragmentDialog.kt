package app.post.card

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MavericksBottomSheetDialog
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.postcard.AddCardItemFragment
import app.postcard.PostCardInfoCallback
import app.postcard.buildPostSelectModels
import app.storage3.LifecycleViewBindingProperty
import app.viewpager.FragmentFactoryAdapter
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.databinding.DialogAddCardFrameBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.post.card.AddCardFragmentDialogArgs
import com.talrotix.gpark.ui.post.card.AddCardFrameModelState
import com.talrotix.gpark.ui.post.card.AddCardFrameViewModel
import com.talrotix.gpark.ui.post.tab.AddCardItemFragmentArgs
import com.talrotix.gpark.ui.post.v2.PublishPostViewModel

/**
 * The publish page's add-game sheet: a tab per card type (search or related games), the picked
 * cards above them. Its title action hands the picked cards to the publish page; every dismissal
 * sends the publish page back to its editor.
 */
class AddGameCardFrameFragmentDialog : MavericksBottomSheetDialog() {

    val binding: DialogAddCardFrameBinding by LifecycleViewBindingProperty {
        DialogAddCardFrameBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    private val viewModel: AddCardFrameViewModel by fragmentViewModel()
    private val publishViewModel: PublishPostViewModel by parentFragmentViewModel()

    private val removeCallback = object : PostCardInfoCallback {
        override fun onCardClick(info: PostCardInfo) {
            viewModel.addCard(info)
        }
    }

    private val controller by lazy {
        MetaEpoxyController {
            if (view != null) withState(viewModel) { buildPostSelectModels(it.addedCardList, it.addedCardList, removeCallback) }
        }
    }

    override fun getPageName() = "add_card"

    override fun needsBriveRix() = false

    override fun getThemeRes() = R.style.BottomDialogStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            withState(publishViewModel) { viewModel.setCards(it.games.orEmpty()) }
        }
    }

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { dismissAllowingStateLoss() }
        binding.titleText.setOnClick {
            withState(viewModel) { publishViewModel.setGameCards(it.addedCardList) }
            dismissAllowingStateLoss()
        }
        binding.cardList.layoutManager = LinearLayoutManager(requireContext())
        binding.cardList.setControllerAndBuildModels(controller)
        viewModel.onEach(AddCardFrameModelState::addedCardList) {
            binding.cardList.setVisible(it.isNotEmpty())
            binding.middleDivider.setVisible(it.isNotEmpty())
            controller.requestModelBuild()
        }
        val types = listOf(1, 2)
        binding.pager.adapter = FragmentFactoryAdapter(
            types.map { type -> { AddCardItemFragment.newInstance(AddCardItemFragmentArgs(type)) } },
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(if (types[position] == 1) R.string.email else R.string.invitation_card)
        }.attach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(REQUEST_KEY_BACK, Bundle.EMPTY)
    }

    companion object {
        private const val REQUEST_KEY_BACK = "request_back_to_publish_post"

        fun newInstance(args: AddCardFragmentDialogArgs) = AddGameCardFrameFragmentDialog().apply {
            arguments = args.asMavericksArgs()
        }
    }
}
