package editor.home2

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.BaseBindingFragment
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentEditorHomeV3Binding
import com.talrotix.gpark.ui.profile.HeProfileFragment
import com.talrotix.gpark.ui.profile.MeProfileFragment

/**
 * The editorHome destination: a player's home page. It shows the profile its caller chose
 * (isMe: the signed-in player's own, else another's), with the profile arguments the caller nested.
 */
class EditorHomeFragmentV3 : BaseBindingFragment<FragmentEditorHomeV3Binding>(R.layout.fragment_editor_home_v3) {

    private val args by navArgs<EditorHomeFragmentV3Args>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            val profile = if (args.isMe) MeProfileFragment() else HeProfileFragment()
            profile.arguments = args.profileArgs
            childFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, profile).commit()
        }
    }
}
