package com.talrotix.gpark.ui.post.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.UgcRepository
import app.lifecycle2.setNavFragmentResult
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileRequest
import com.talrotix.gpark.data.model.post.PostUgcDesignCard
import com.talrotix.gpark.databinding.ItemProfileTabUgcDesignBinding
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject

/**
 * The publish page's add-UGC picker (PostRouter.openUgcSelect): the user's own UGC designs; a tap
 * hands the picked design back to the open publish page as its design card (nav result
 * KEY_UGC_DESIGN) and closes the picker.
 */
class UgcSelectFragment : Fragment() {

    private val repository: UgcRepository by inject()
    private val account: AccountStore by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(inflater.context, 3) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val designs = runCatching {
                repository.getUgcDesignProfile(UgcDesignProfileRequest(account.uuid, 0, 1, 50))().data
            }.getOrNull().orEmpty()
            (view as RecyclerView).adapter = DesignAdapter(designs, ::pick)
        }
    }

    private fun pick(design: UgcDesignProfile) {
        val card = PostUgcDesignCard.createUgcDesignCard(design.itemId, design.iconUrl, null)
        setNavFragmentResult(KEY_UGC_DESIGN, bundleOf(KEY_UGC_DESIGN to card))
        findNavController().navigateUp()
    }

    companion object {
        const val KEY_UGC_DESIGN = "ugc_select_design"
    }

    private class DesignAdapter(
        private val designs: List<UgcDesignProfile>,
        private val onPick: (UgcDesignProfile) -> Unit,
    ) : RecyclerView.Adapter<DesignAdapter.Holder>() {

        class Holder(val binding: ItemProfileTabUgcDesignBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemProfileTabUgcDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = designs.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val design = designs[position]
            Glide.with(holder.binding.clothShapeImage).load(design.iconUrl).into(holder.binding.clothShapeImage)
            holder.binding.root.setOnClickListener { onPick(design) }
        }
    }
}
