/*
 * Container activity that opens the navigation destination whose id comes in the nav_dest_id
 * extra. onCreate installs a layout inflater factory, reads the id and finishes if it is absent.
 * Otherwise it sets up a StubNavHostFragment with the intent extras, and that fragment and
 * StubStartFragment then forward to the destination. onNewIntent navigates the existing controller
 * to a new id. A back callback finishes the activity when popping would leave only the stub start
 * page, and Launcher.start builds the launching intent.
 */
package com.talrotix.gpark.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.view.LayoutInflaterCompat
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import app.fragment.BaseActivity
import app.inflater.ViewCreator
import app.logging.Logger2
import com.talrotix.gpark.R
import app.storage3.viewBinding
import app.util2.StatusBarUtils
import com.talrotix.gpark.databinding.ActivityFragmentNavHostBinding
import com.talrotix.gpark.ui.view.MetaTextView

/**
 * 按nav_dest_id打开指定导航目的地的容器Activity
 */
class RootNavHostFragmentActivity : BaseActivity() {

    private val bindingLazy = viewBinding(ActivityFragmentNavHostBinding::inflate)
    val binding by bindingLazy

    override fun createBinding() = binding

    /**
     * Zero means no destination was given; onCreate and onNewIntent both finish the activity on
     * it.
     */
    private var navDestId: Int = 0

    /**
     * Up navigation goes through the nav controller and ignores the parent-activity intent.
     */
    override fun navigateUpTo(upIntent: Intent?): Boolean {
        return findNavController(R.id.nav_host_fragment).navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate and only when the inflater has none,
        // since an inflater accepts a factory only once.
        if (layoutInflater.factory == null && layoutInflater.factory2 == null) {
            LayoutInflaterCompat.setFactory2(layoutInflater, object : LayoutInflater.Factory2 {
                override fun onCreateView(
                    name: String,
                    context: Context,
                    attrs: AttributeSet
                ): View? {
                    // Only the four-argument overload does any work; this one leaves creation to
                    // the default path.
                    return null
                }

                override fun onCreateView(
                    parent: View?,
                    name: String,
                    context: Context,
                    attrs: AttributeSet
                ): View? {
                    var realName = name
                    // Plain and AppCompat TextView tags become MetaTextView, but only for the
                    // delegate fallback; ViewCreator still receives the original name.
                    if (name == "TextView" || name == "androidx.appcompat.widget.AppCompatTextView") {
                        realName = MetaTextView::class.java.name
                    }

                    // ViewCreator gets the first attempt; if it returns null, the activity
                    // delegate creates the view under realName.
                    val ridInflater = ViewCreator.createView(name, context, attrs)
                    return ridInflater ?: delegate.createView(
                        parent,
                        realName,
                        context,
                        attrs
                    )
                }

            })
        }

        super.onCreate(savedInstanceState)

        StatusBarUtils.setTransparentStatusBar(this)
        // A missing extra yields 0, which finishes the activity before any nav host is created.
        navDestId = intent.getIntExtra(EXTRA_NAV_DEST_ID, 0)
        Logger2.d("onCreate navDestId %s", navDestId)
        if (navDestId == 0) {
            finish()
            return
        }

        setupNavHost()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        navDestId = intent?.getIntExtra(EXTRA_NAV_DEST_ID, 0) ?: 0
        Logger2.d("onNewIntent navDestId %s", navDestId)

        if (navDestId == 0) {
            finish()
            return
        }

        // The existing controller is reused: the new id becomes the navigator's start id, so
        // popping that entry with nav_dest_id in its arguments finishes the activity; then it is
        // pushed on top of the current stack with the new extras.
        val navController = findNavController(R.id.nav_host_fragment)
        (navController.navigatorProvider.getNavigator(FinishingFragmentNavigator::class.java))
            .setStartDestId(navDestId)
        navController.navigate(navDestId, intent?.extras)
    }

    private fun setupNavHost() {
        // After recreation the fragment manager may still hold the nav host, so it is reused;
        // otherwise a new one is created.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? StubNavHostFragment
        val navHost = fragment ?: StubNavHostFragment()
        // The extras carry nav_dest_id, which StubNavHostFragment.onCreate reads to build its
        // graph.
        navHost.arguments = intent.extras
        supportFragmentManager.apply {
            beginTransaction()
                .apply {
                    // A reused host only needs attaching, while a new one must be added to the
                    // container.
                    if (fragment == navHost) {
                        attach(navHost)
                    } else {
                        add(R.id.nav_host_fragment, navHost)
                    }
                    setPrimaryNavigationFragment(navHost)
                }
                .commit()
        }
        // Setting the controller on the container view lets view-based lookups from it resolve
        // this controller.
        Navigation.setViewNavController(binding.navHostContainer, navHost.navController)

        // on back
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Despite their names, these hold the current destination id and the previous
                // entry's destination id.
                val nextFragmentId: Int? = navHost.navController.currentBackStackEntry?.destination?.id
                val nextGlobalFragmentId = navHost.navController.previousBackStackEntry?.destination?.id
                when {
                    // Example: with the stack [stub_start_fragment, navDestId], back finishes the
                    // activity instead of revealing the empty stub page.
                    nextFragmentId != null && nextFragmentId == navDestId
                            && nextGlobalFragmentId != null
                            && nextGlobalFragmentId == R.id.stub_start_fragment -> {
                        finish()
                    }

                    // When only the stub page remains, there is nothing left to pop into, so the
                    // activity finishes.
                    nextFragmentId == R.id.stub_start_fragment
                            && nextGlobalFragmentId == null -> {
                        finish()
                    }

                    else -> navHost.navController.popBackStack()
                }
            }
        }

        // Binding the callback to this activity removes it automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    companion object Launcher {

        const val EXTRA_NAV_DEST_ID = "nav_dest_id"

        /**
         * @param navDestId 导航的目的地ID
         */
        fun start(context: Context, @IdRes navDestId: Int, extras: Bundle?) {
            val starter = Intent(context, RootNavHostFragmentActivity::class.java)
            starter.putExtra(EXTRA_NAV_DEST_ID, navDestId)
            if (context !is Activity) {
                // A non-Activity context needs NEW_TASK to start an activity.
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (extras != null) {
                // putExtras runs after the id is set, so a nav_dest_id key inside extras would
                // overwrite navDestId.
                starter.putExtras(extras)
            }

            context.startActivity(starter)
        }


    }
}
