package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/**
 * The liked-UGC page's base: inflates fragment_editor_game_like, calls onViewCreated() for each new
 * view and loadFirstData() once per attach; a tapped game goes to the editor host (the parent
 * fragment or the activity) when it takes it.
 */
abstract class EditorGameLikeBaseFragment : Fragment() {

    /** The host that opens a tapped game. */
    interface EditorCallback {
        fun onGameClick(fragment: Fragment, game: UgcGameInfo.Games, resId: ResIdBean)
    }

    private var loaded = false

    abstract val binding: ViewBinding

    abstract fun getPageName(): String

    abstract fun loadFirstData()

    open fun onViewCreated() {}

    fun getEditorCallback(): EditorCallback? =
        parentFragment as? EditorCallback ?: activity as? EditorCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_editor_game_like, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
        if (!loaded) {
            loaded = true
            loadFirstData()
        }
    }

    override fun onDetach() {
        super.onDetach()
        loaded = false
    }
}
