/*
 * Shows a six-column Epoxy grid built from the view model's state: a fly-wheel carousel, a banner,
 * grouped sections drawn by group type, and a load-more footer when the AI bot toggle is on. Span
 * sizes 6, 3 and 2 give full-width rows, two-per-row cards and three-per-row cards. Card clicks go
 * to the extension functions, which log an analytics event and then open a detail page or launch a
 * game through the GameLaunchHelper made in setupViews. The gender filter popup lives in
 * popupWindow, and no more than one is open at a time. The needsRefresh flag is set by a fly-wheel
 * click and consumed by the next onResume.
 */
package com.talrotix.gpark.ui.editor.home.datalist

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.core.BaseBindingFragment as BaseViewBindingFragment
import app.model.text.loadMoreFooter as addLoadMoreFooter
import app.model.text.addNewCarousel
import app.model.text.addSpacer
import app.model.text.simpleControllerWithFourProps
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotLabelInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardType
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.editor.GroupedData
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.databinding.FragmentEditorHomeDataListBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.main.StartupModeViewModel
import app.lifecycle2.DimenUtils as ViewUtil
import app.lifecycle2.setClickListener
import editor.home.EditorHomeDataListItemBanner
import home.BotLabelTitleItem
import editor.home.GameLaunchHelper
import editor.home.EditorHomeDataListItemTitle
import editor.home.editorHomeAiBotItem as addBotItem
import editor.home.editorHomeFlyWheelItem as addFlyWheelItem
import editor.home.editorHomeMomentItem as addMomentItem
import editor.home.editorHomePopularItem as addPopularItem
import editor.home.editorHomeUgcItem as addUgcItem
import editor.EditorUGCLaunchParams
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.R
import app.navigation.BotInfoConverter
import router.BotRouter
import app.navigation.UgcRouter
import app.util2.CustomPopup
import app.util2.DensityUtil as ScreenUtil
import jump.UniJumpUtils

/**
 * The base class receives the layout id. createController, invalidate, getFragmentName and
 * recyclerView override its members.
 */
class EditorHomeDataListFragment :
    BaseViewBindingFragment<FragmentEditorHomeDataListBinding>(R.layout.fragment_editor_home_data_list) {

    /**
     * Scoped to this fragment. Its currentState supplies the tagId and gender that reloads and the
     * bot title row reuse.
     */
    val viewModel: EditorHomeDataViewModel by fragmentViewModel()
    private val activityViewModel: StartupModeViewModel by activityViewModel()
    /**
     * Holds the single open filter popup, or null when none is shown.
     */
    private var popupWindow: CustomPopup? = null
    /**
     * Null until setupViews runs. The open* functions call it with ?. so before the view exists
     * they log and route but launch nothing.
     */
    private var plotAdapter: GameLaunchHelper? = null
    /**
     * Set to true by a fly-wheel click whose jump type is 20, and cleared on the following
     * onResume.
     */
    private var needsRefresh = false

    companion object {}


    override fun onDestroyView() {
        super.onDestroyView()
        // The popup was shown as a drop-down from a view in the hierarchy that is now gone, so it
        // is closed here.
        dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Cleared before the refresh so one jump causes one refresh, not one per resume.
            needsRefresh = false
            viewModel.refreshDailyTaskTipsStatus()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // A new helper is made each time the view is created, bound to this fragment.
        plotAdapter = GameLaunchHelper(this)
        // Six spans, so span sizes of 6, 3 and 2 give one, two or three cells per row.
        binding.epoxyRecyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.loadingView.setVerticalBias(0.2f)
        // Binds mergedRefreshStatus to the loading view and the pull-to-refresh layout. The
        // trailing lambda is the reload, always called with true as its first argument.
        viewModel.setupRefreshLoading(
            EditorHomeDataViewModelState::mergedRefreshStatus,
            binding.loadingView,
            binding.refreshLayout
        ) {
            // With the AI bot toggle on, a reload keeps the current tag and gender filter.
            // Otherwise only the flag is passed.
            if (PandoraToggle.isOpenAiBot) {
                viewModel.loadData(true, viewModel.currentState.tagId, viewModel.currentState.gender)
            } else {
                viewModel.loadData(true)
            }
        }
    }

    /**
     * Logs the template id, reports it through requestAction, then launches through the helper.
     * The template id, as a string, is also passed as downloadUrl, and a null extraConfig becomes
     * an empty source.
     */
    fun PlotTemplate.openPlotTemplate(bean: ResIdBean) {
        EventTracker.dispatch(AnalyticsEvents.HALFSCREEN_MOMENTS_CLICK) {
            put("templateId", this@openPlotTemplate.templateId.toString())
        }
        viewModel.requestAction(templateId.toString())
        plotAdapter?.launchGame(
            gameCode = gameId,
            gameName = templateName,
            downloadUrl = templateId.toString(),
            type = "3",
            source = extraConfig.orEmpty(),
            block = bean
        )
    }

    /**
     * With the detail toggle on, opens the half-screen detail page. Otherwise it marks the bean
     * with the expose type and relaunches through the helper with an empty gameCode. A null code
     * becomes "" in every path.
     */
    fun ChoiceGameInfo.openUgcGame(bean: ResIdBean) {
        EventTracker.dispatch(AnalyticsEvents.HALFSCREEN_UGCLIST_CLICK) {
            put("ugcId", code ?: "")
        }
        if (PandoraToggle.enableUgcDetail) {
            UgcRouter.openUgcDetailHalf(
                this@EditorHomeDataListFragment,
                code ?: "",
                null,
                bean
            )
        } else {
            bean.setDuration(ResIdBean.getTypeExpose())
            val params = EditorUGCLaunchParams(
                ugcId = code ?: "",
                packageName = packageName,
                gameName = displayName ?: "",
                icon = iconUrl ?: "",
                gameCode = ""
            )
            plotAdapter?.relaunchGame(params, bean)
        }
    }

    /**
     * gameType 1 follows the same two routes as openUgcGame. Every other type marks the bean with
     * the click type and opens through BotInfoConverter with gameType "ts".
     */
    fun GameSuggestionInfo.openSuggestedGame(bean: ResIdBean) {
        EventTracker.dispatch(AnalyticsEvents.HALFSCREEN_GAMELIST_CLICK) {
            put("gameId", code)
        }
        if (gameType == 1) {
            if (PandoraToggle.enableUgcDetail) {
                UgcRouter.openUgcDetailHalf(
                    this@EditorHomeDataListFragment,
                    code,
                    null,
                    bean
                )
            } else {
                bean.setDuration(ResIdBean.getTypeExpose())
                val params = EditorUGCLaunchParams(
                    ugcId = code ?: "",
                    packageName = packageName,
                    gameName = name ?: "",
                    icon = icon ?: "",
                    gameCode = ""
                )
                plotAdapter?.relaunchGame(params, bean)
            }
        } else {
            // Unlike the UGC branch, this one uses the click type rather than the expose type.
            bean.setDuration(ResIdBean.getTypeClick())
            BotInfoConverter.openUgcBuild(
                this@EditorHomeDataListFragment,
                code ?: "",
                bean,
                packageName ?: "",
                gameType = "ts"
            )
        }
    }

    override fun invalidate() {
    }

    fun showFilterPopup(view: View) {
        // Closes any earlier popup first, so repeated taps never stack popups.
        dismissPopup()

        val popup = CustomPopup.Builder(requireContext())
            .setLayoutResId(R.layout.popup_editor_home_filter)
            .setSize(-2f, -2f)
            .setFocusable(true)
            .setTouchable(true)
            .setOutsideTouchable(true)
            .build()
        // Listeners are attached after showing. Any option view the layout lacks is skipped by the
        // ?. call.
        popup.showAsDropDown(view)
        // Each option passes a numeric gender code to the view model and a separate name to
        // analytics: all 0, female 2, male 1, non-binary -1.
        popup.findViewById<ConstraintLayout>(R.id.allGender)?.setClickListener {
            setGender(0, "all")
        }
        popup.findViewById<ConstraintLayout>(R.id.female)?.setClickListener {
            setGender(2, "Female")
        }
        popup.findViewById<ConstraintLayout>(R.id.male)?.setClickListener {
            setGender(1, "Male")
        }
        popup.findViewById<ConstraintLayout>(R.id.nonBinary)?.setClickListener {
            setGender(-1, "non_binart")
        }
        // Kept so setGender and onDestroyView can close it.
        popupWindow = popup
    }

    /**
     * Logs the filter choice, updates the view model and closes the popup.
     */
    fun setGender(gender: Int, genderName: String) {
        EventTracker.trackPairs(AnalyticsEvents.EVENT_APPBOT_FILTER, "gender" to genderName)
        viewModel.setGender(gender)
        dismissPopup()
    }

    /**
     * Calling it with no popup open only leaves the field null.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Rebuilds the whole model list from four state properties. The order is fly-wheel carousel,
     * then banner, then each group, then the optional footer, then a 24dp bottom spacer.
     */
    override fun createController(): EpoxyController = simpleControllerWithFourProps(
        viewModel,
        EditorHomeDataViewModelState::list,
        EditorHomeDataViewModelState::flyWheelData,
        EditorHomeDataViewModelState::bannerListData,
        EditorHomeDataViewModelState::loadMore
    ) { list, flyWheelData, bannerListData, loadMore ->
        var isFirstSectionAdded = false

        // Only a Success with a non-empty list draws anything, so loading and failed states add no
        // rows.
        if (flyWheelData is Success) {
            val configs = flyWheelData().orEmpty()
            if (configs.isNotEmpty()) {
                addNewCarousel {
                    // Only one fly-wheel carousel exists, so a fixed id is enough.
                    id("flywheel")
                    spanSizeOverride { _, _, _ -> 6 }
                    configs.forEachIndexed { index, config ->
                        addFlyWheelItem(index, config) { _, uniJumpConfig ->
                            EventTracker.dispatch(AnalyticsEvents.C_EVENT_OPERATION_POSITION_CLICK) {
                                put("card_id_string", uniJumpConfig.uniqueCode ?: "")
                                put("card_name", uniJumpConfig.title ?: "")
                            }
                            UniJumpUtils.jumpByConfig(
                                this@EditorHomeDataListFragment,
                                uniJumpConfig,
                                "half_home",
                                2017
                            )
                            // Jump type 20 needs the daily task tips refreshed when the user comes back
                            if (uniJumpConfig.jumpType == 20) {
                                needsRefresh = true
                            }
                        }
                    }
                }
                // Tells the group loop that a section sits above it, so the first group also gets
                // its top spacer.
                isFirstSectionAdded = true
            }
        }

        // The banner does not set isFirstSectionAdded. When only the banner is shown, the first
        // group follows its 4dp spacer with no 18dp spacer.
        if (bannerListData is Success) {
            val banners = bannerListData().orEmpty()
            if (banners.isNotEmpty()) {
                addSpacer(height = ViewUtil.dp(26), spanSize = 6)
                add(
                    EditorHomeDataListItemBanner(banners)
                        .setBannerClickListener { _, config ->
                            EventTracker.trackPairs(
                                AnalyticsEvents.HOME_BANNER_CLICK,
                                "name" to config.title.toString(),
                                "operation_id" to config.id.toString(),
                                "categoryId" to 2101
                            )
                            UniJumpUtils.jumpByConfig(
                                this@EditorHomeDataListFragment,
                                config,
                                "half_home",
                                2101
                            )
                        }
                        .setPageSelectedListener { _, config ->
                            EventTracker.trackPairs(
                                AnalyticsEvents.HOME_BANNER_SHOW,
                                "name" to config.title.toString(),
                                "operation_id" to config.id.toString(),
                                "categoryId" to 2101
                            )
                        }
                        .id("editorHomePopularItem-Banner")
                        .spanSizeOverride { _, _, _ -> 6 }
                )
                addSpacer(height = ViewUtil.dp(4), spanSize = 6)
            }
        }

        // Counts bot cards across all bot groups
        var botPosition = 0
        // Groups with items get a spacer, a title, a 6dp gap and a body chosen by type. An empty
        // type-103 group still gets its spacer and title, so its tag and gender controls remain
        // visible.
        list.forEachIndexed { groupIndex, data ->
            if (!data.items.isNullOrEmpty()) {
                // groupIndex counts skipped empty groups. If group 0 is empty, group 1 still gets
                // the 18dp spacer.
                if (groupIndex != 0 || isFirstSectionAdded) {
                    addSpacer(height = ViewUtil.dp(18), spanSize = 6)
                }
                addGroupTitle(groupIndex, data)
                addSpacer(height = ViewUtil.dp(6), spanSize = 6)
                when (data.type) {
                    101 -> {
                        addNewCarousel {
                            // Uses groupIndex in the id so several moment carousels in one list
                            // keep distinct ids.
                            id("group_carousel_$groupIndex")
                            spanSizeOverride { _, _, _ -> 6 }
                            padding(Carousel.Padding.dp(0, 0, 0, 0, 10))
                            data.items.orEmpty().forEachIndexed { index, item ->
                                if (data.type == 101) {
                                    // Items in a type-101 group must be PlotTemplate, because the
                                    // cast throws otherwise.
                                    addMomentItem(index, item as PlotTemplate) { _, _ ->
                                        (item as PlotTemplate).openPlotTemplate(ResIdBean().setSourceType(2014))
                                    }
                                }
                            }
                        }
                    }

                    102 -> {
                        data.items.orEmpty().forEachIndexed { index, item ->
                            val column = index % 3
                            val spacing = ViewUtil.dp(10).toFloat()
                            val bottomSpacing = ViewUtil.dp(10).toFloat()
                            val paddingStart = column * spacing / 3f
                            val paddingEnd = spacing - (column + 1) * spacing / 3f
                            addPopularItem(
                                index,
                                item as GameSuggestionInfo,
                                paddingStart.toInt(),
                                paddingEnd.toInt(),
                                if (index >= data.items.orEmpty().size - 3) {
                                    0F
                                } else {
                                    bottomSpacing
                                }.toInt(),
                                spanSize = 2
                            ) { _, _ ->
                                (item as GameSuggestionInfo).openSuggestedGame(ResIdBean().setSourceType(2014))
                            }
                        }
                    }

                    103 -> {
                        data.items.orEmpty().forEachIndexed { index, item ->
                            val column = index % 2
                            val spacing = ViewUtil.dp(10)
                            val bottomSpacing = ViewUtil.dp(12)
                            val paddingStart = column * spacing / 2
                            val paddingEnd = spacing - (column + 1) * spacing / 2
                            // Incremented before use, so the first bot card is 1. The count
                            // continues across all type-103 groups. Each card is given (screen
                            // width − 42dp) / 2 as its width.
                            botPosition++
                            addBotItem(
                                (ScreenUtil.getScreenWidth() - ViewUtil.dp(42)) / 2,
                                botPosition,
                                item as BotInfo,
                                paddingStart,
                                paddingEnd,
                                if (index >= data.items.orEmpty().size - 2) {
                                    // The last two indices get 0. With 3 items, index 1 in the
                                    // first row also loses its bottom spacing.
                                    0
                                } else {
                                    bottomSpacing
                                },
                                3
                            ) { _, botInfo ->
                                BotRouter.openBotChat(
                                    this@EditorHomeDataListFragment,
                                    botInfo.botId,
                                    botInfo.id,
                                    "1"
                                )
                            }
                        }
                    }

                    51 -> {
                        data.items.orEmpty().forEachIndexed { index, item ->
                            val horizontalPadding = (index % 2) * ViewUtil.dp(16) / 2
                            val horizontalPaddingEnd =
                                ViewUtil.dp(16) - (index % 2 + 1) * ViewUtil.dp(16) / 2
                            val bottomSpacing = ViewUtil.dp(12)
                            // After this cast, item is treated as ChoiceGameInfo for the rest of
                            // the lambda.
                            item as ChoiceGameInfo
                            // The click builds a bean carrying the item's code as screen name, the
                            // group index as start time, the clicked position as end time, and the
                            // group title as tag.
                            addUgcItem(
                                index,
                                item,
                                horizontalPadding,
                                horizontalPaddingEnd,
                                if (index >= data.items.orEmpty().size - 2) {
                                    0
                                } else {
                                    bottomSpacing
                                },
                                spanSize = 3
                            ) { position, choiceGameInfo ->
                                choiceGameInfo.openUgcGame(
                                    ResIdBean()
                                        .setScreenName(item.code ?: "")
                                        .setSourceType(2014)
                                        .setStartTime(groupIndex)
                                        .setEndTime(position)
                                        .setTagName(data.title)
                                )
                            }
                        }
                    }
                }
            } else if (data.type == 103) {
                if (groupIndex != 0 || isFirstSectionAdded) {
                    addSpacer(height = ViewUtil.dp(18), spanSize = 6)
                }
                addGroupTitle(groupIndex, data)
            }
        }

        // The load-more footer appears only with the AI bot toggle on, and with showEnd false it
        // shows no end-of-list row.
        if (PandoraToggle.isOpenAiBot) {
            addLoadMoreFooter(loadMore, spanSize = 6, showEnd = false) {
                viewModel.loadMore()
            }
        }
        // Always appended, so the last row keeps 24dp below it.
        addSpacer(height = ViewUtil.dp(24), spanSize = 6)
    }

    /**
     * Groups of type other than 103 get a plain title whose click opens the "all" list only for
     * type 51. Type-103 groups get the bot label title only when id is non-null, otherwise no
     * title. Its callbacks open the tag picker, pick a label directly or open the gender popup.
     */
    fun MetaEpoxyController.addGroupTitle(index: Int, data: GroupedData<*>) {
        if (data.type != 103) {
            add(
                EditorHomeDataListItemTitle(index, data, ChoiceCardType.isUgcCreate(data.type ?: 0)) { _, groupedData ->
                    if (groupedData.type == 51) {
                        UgcRouter.openUgcAll(
                            this@EditorHomeDataListFragment,
                            groupedData.id ?: "",
                            groupedData.title ?: ""
                        )
                    }
                }.id("editorHomeDataListItemTitle-$index")
                    .spanSizeOverride { _, _, _ -> 6 }
            )
        } else if (data.id != null) {
            add(
                BotLabelTitleItem(
                    index,
                    data,
                    data.tag as List<BotLabelInfo>,
                    ChoiceCardType.isUgcCreate(data.type ?: 0),
                    viewModel.currentState.gender,
                    {
                        // The picker is seeded with the current tag, or with nothing when no tag
                        // is set.
                        val tagId = viewModel.currentState.tagId
                        val selected = if (tagId != null) listOf(tagId) else emptyList()
                        BotRouter.showTagPicker(this@EditorHomeDataListFragment, selected, false, 1) { labels ->
                            if (!labels.isNullOrEmpty()) {
                                // Only the first picked label is used. An empty or null result
                                // changes nothing.
                                val label = labels.first()
                                // Reloads with false as the first argument and the chosen tag. The
                                // gender argument is not passed here.
                                viewModel.loadData(false, label.tagId)
                                EventTracker.trackPairs(
                                    AnalyticsEvents.EVENT_APPBOT_FILTER,
                                    "tag_list" to (label.tagName ?: "")
                                )
                            }
                        }
                    },
                    { _, label ->
                        viewModel.loadData(false, label.tagId)
                        // A direct label tap reloads the same way as the picker and logs the tag
                        // name.
                        EventTracker.trackPairs(AnalyticsEvents.EVENT_APPBOT_FILTER, "tag_list" to label.tagName)
                    },
                    { view -> showFilterPopup(view) }
                ).id("editorAIBotListItemTitle-$index")
                    .spanSizeOverride { _, _, _ -> 6 }
            )
        }
    }

    /**
     * Always false, so this page reports no exposure tracking.
     */
    fun isEnableTrackPageExposure(): Boolean = false

    /**
     * Returns an empty name.
     */
    override fun getFragmentName(): String = ""

    /**
     * Exposes the bound EpoxyRecyclerView to the base class.
     */
    override val recyclerView: EpoxyRecyclerView get() = binding.epoxyRecyclerView
}
