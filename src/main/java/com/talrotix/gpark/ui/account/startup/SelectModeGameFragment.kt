/*
 * Shows an overlay page while it launches a game, then closes itself. On view creation it shows
 * pageHelper and takes the game detail from the activity-shared StartupModeViewModel, asking it
 * for launch params and observing it if no detail is there yet. bindGameInfo records a click time
 * and starts the launch unless one for that game id is already under way. When the launch ends,
 * the view model is asked to hide after a delay, and the observed hide flag hides the overlay and
 * navigates up.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Bundle
import android.view.View
import app.cache.local.AppDataStore as ServiceProvider
import app.core.BaseBindingFragment
import app.launch2.TSLaunch
import launch.LaunchParams
import app.lifecycle2.navigateUp
import app.mw.MwStartSceneOverlay as WebCacheHelper
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.databinding.FragmentStartupSelectModeGameBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.main.StartupModeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectModeGameFragment :
  BaseBindingFragment<FragmentStartupSelectModeGameBinding>(R.layout.fragment_startup_select_mode_game) {
  private val pageHelper by lazy {
    WebCacheHelper(this)
  }
  val vm: SelectModeGameViewModel by fragmentViewModel()
  private val gameRepository: ServiceProvider by inject()
  private val detailViewModel: StartupModeViewModel by activityViewModel()

  private val gameLauncher: TSLaunch by lazy {
    TSLaunch()
  }

  override fun onDestroyView() {
    pageHelper.hide()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // When the fragment resumes and the overlay is no longer showing, it navigates up instead of
    // staying on this page.
    if (!pageHelper.isShowing()) {
      navigateUp()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    pageHelper.show(true, false)
    gameLauncher.attachListener(viewLifecycleOwner) {
      // A delayed hide keeps the overlay up for 3000 ms after the launch ends before the page
      // closes.
      onLaunchGameEnd { _, _ ->
        vm.hide(true)
      }
    }
    // Once the state asks to hide, close the page
    vm.onEach(SelectModeGameState::hide) {
      if (it) {
        pageHelper.hide()
        navigateUp()
      }
    }
    val gameDetail = detailViewModel.gameDetail.value
    if (gameDetail == null) {
      // With no detail yet, launch params are requested and each detail emitted is bound; a null
      // emission hides the page through bindGameInfo.
      detailViewModel.requireLaunchParams()
      detailViewModel.gameDetail.observe(viewLifecycleOwner) {
        bindGameInfo(it)
      }
    } else {
      bindGameInfo(gameDetail)
    }
  }


  override fun invalidate() {}

  override fun getPageName(): String {
    return ""
  }

  fun bindGameInfo(gameInfo: GameDetailInfo?) {
    if (gameInfo == null) {
      vm.hide()
      return
    }
    detailViewModel.clear()
    val resId =
      ResIdBean.create()
        .setSourceType(1001)
    // A second call for a game id that is already launching, such as a repeated emission, does not
    // start another launch or reset the click time.
    if (!gameLauncher.isLaunchingFor(gameInfo.id)) {
      gameRepository.analyticsHelper.setLaunchGameClickTime(
        packageName = gameInfo.getPackageName(),
        time = System.currentTimeMillis()
      )
      gameLauncher.launchGame(
        context = requireContext(),
        params = LaunchParams(
          gameInfo = gameInfo,
          resIdBean = resId,
        )
      )
    }
  }
}
