package postlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BindingViewHolder
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.HeaderPostListBinding

/** The head of a game's post list: the circle's banner, the game's icon and name. */
class PostListHeaderAdapter(private val args: PostListArgs) : RecyclerView.Adapter<BindingViewHolder<HeaderPostListBinding>>() {

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(HeaderPostListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<HeaderPostListBinding>, position: Int) {
        Glide.with(holder.binding.ivBg).load(args.bgUrl).into(holder.binding.ivBg)
        Glide.with(holder.binding.ivIcon).load(args.icon).into(holder.binding.ivIcon)
        holder.binding.tvGameName.text = args.gameName
    }
}
