package app.di

import sdk.bridge.SdkBridge
import app.api.GparkApi
import app.api2.ApiService
import app.friend.data.FriendApiService
import app.cache.local.AppDataStore
import app.data.repository.UgcRepository
import app.mgs.bridge.MgsHostBridge
import com.talrotix.gpark.data.local.AppDatabase
import mgs.interactor.AccountStore
import mgs.interactor.RequestTimer
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import retrofit2.Retrofit
import app.pay.GooglePayInteractor
import mgs.interactor.AccountNoticeInteractor
import mgs.interactor.GoogleInteractor
import mgs.interactor.H5PageConfigInteractor
import mgs.interactor.PingInteractor
import mgs.interactor.PublishPostInteractor
import mgs.interactor.UploadFileInteractor
import mgs.interactor.SolarEngineInteractor
import mgs.interactor.TTaiInteractor
import org.koin.dsl.module
import org.koin.core.qualifier.named
import interceptor.Interceptor
import app.mw.GameAnalyticInterceptor
import editor.UgcInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import com.talrotix.gpark.ui.main.StartupModeViewModel
import camera.QRCodeScanViewModel
import com.talrotix.gpark.ui.im.setting.RemarkAlertViewModel
import com.talrotix.gpark.ui.im.setting.ChatSettingViewModel
import com.talrotix.gpark.ui.im.friendrequest.FriendRequestViewModel
import com.talrotix.gpark.ui.friend.friendapply.FriendApplyViewModel
import addfriend.AddFriendViewModel
import app.notice.viewmodel.OperationNoticeListViewModel
import mgs.interactor.SystemNoticeInteractor
import app.friendadd.QrCodeCacheViewModel
import ui.violaterules.BlockViewModel
import ui.developer.viewmodel.DeveloperMWViewModel
import ui.developer.viewmodel.DeveloperReviewGameViewModel
import app.account.NickNameResetViewModel
import app.account.SignUpViewModel
import app.account.AccountSettingViewModel
import app.account.EmailVerifyViewModel
import app.account.AccountAndPasswordBindViewModel
import ui.room.all.HomeAllRoomViewModel
import app.drabero.edit.EditDrabeRoViewModel
import sdk.bridge.FacebookSdkInteractor
import sdk.bridge.MetaAdInteractor
import sdk.bridge.SnapchatInteractor
import sdk.bridge.TiktokInteractor

// The Koin modules the start loads (app/startup3 createKoinTask), besides app.di2's appModule
// and networkModule and app.platform.di's platformModule. Each holds one kind of object.

/** The database and its DAOs. */
val databaseModule = module {
    single { AppDatabase.create(androidContext()) }
}

/** Repositories over the backend and the local stores. */
val repositoryModule = module {
    single { GparkApi(get(), get(), androidContext()) }
    single { app.api.GameApi(get(), get()) }
    // The launch's requests (app.launch2.BaseTSLaunch resolves it through Koin).
    single { app.launch2.TSLaunchViewModel() }
    single { AccountStore(get(), get()) }
    single { app.viewmodel.JsViewModel() }
    single { UgcRepository(get()) }
    single { app.data.repository.PlotRepository(get()) }
    single { wallet.WalletRepository(get()) }
    // The games' coin balance and coin orders (fennovio.FennoVioLifecycle).
    single { app.ark.ArkRepository(get()) }
}

/** Interactors that hold app state shared by screens and processes. */
val interactorModule = module {
    single { SolarEngineInteractor() }
    single { GoogleInteractor() }
    single { TTaiInteractor() }
    single { interactor.AiBotConfigInteractor(get()) }
    single { interactor.ShareConfigInteractor(get()) }
    single { PingInteractor() }
    single { AccountNoticeInteractor() }
    single { mgs.interactor.UserMemberInteractor(get(), get(), get()) }
    single { H5PageConfigInteractor() }
    single { MgsHostBridge(get()) }
    single<u1a9.InitConfig> { get<MgsHostBridge>() }
    single { mgs.interactor.FeedListener(get(), get()) }
    single { interactor.FriendInteractor(get()) }
    single { mgs.interactor.FloatNoticeInteractor(get(), get(), get()) }
    single { UploadFileInteractor(androidApplication()) }
    single { mgs.interactor.MgsInteractor2(get(), get(), get(), get()) }
    single { mgs.interactor.ProxyInteractor() }
    single { PublishPostInteractor(androidContext(), get(), get(), get()) }
    single { app.player.VideoPreloader(androidContext()) }
    single { app.route.FeedRouteStore() }
    single { app.player.VideoPlayerController(androidContext()) }
    single { RequestTimer() }
    single { SystemNoticeInteractor(get(), get()) }
    single { SdkBridge() }
    // A game launch's interceptors, by the names the launch steps give (interceptor.InterceptorRouter).
    single<Interceptor>(named("interceptor_analytic")) { GameAnalyticInterceptor() }
    single<Interceptor>(named("interceptor_ugc")) { UgcInterceptor() }
    single { interactor.EditorManager() }
    single { interactor.AvatarService() }
    single { interactor.AvatarRepository() }
    single { interactor.PopupInteractor() }
    single { mgs.interactor.EditorInteractor(get()) }
    single { com.talrotix.gpark.data.interactor.EditorGameLoadInteractor(androidApplication(), get(), get()) }
    // The request another app's SDK sends to ui.entry.GparkEntryActivity.
    single { mgs.interactor.SdkRequestHelper() }
    single { app.player.VideoFeedPreloadInteractor(androidContext(), get(), get()) }
    single { mgs.interactor.ImInteractor(get(), get()) }
    single { domain.AccountInteractor(get()) }
    single { domain.AccountRepository() }
    single { domain.SettingsRepository() }
    single { interactor.SettingsRepository() }
    single { cos.CosUploader(get()) }
    // The red badges the avatar home marks read (EditorHomeViewModel).
    single { mgs.interactor.AIMessageDaoImpl(get()) }
    single { ad.MetaAdLauncher() }
    // The Me tab's scan results (MeProfileFragment) go through its QR code handlers.
    single { mgs.interactor.QrCodeInteractor(get(), androidContext(), get()) }
}

/** View models that screens resolve through Koin. */
val viewModelModule = module {
    viewModel { StartupModeViewModel(get(), get()) }
    viewModel { app.plot.PlotViewModel(get(), get()) }
    viewModel { app.aibot3.AIBotUGCCreateViewModel(get(), get(), get(), get()) }
    viewModel { aibot.ugc.createresult.CreateResultViewModel(get(), get(), get()) }
    viewModel { aibot.ugc.generate.AIBotUGCGenerateViewModel(get(), get()) }
    viewModel { app.aibot4.AIBotCreateImageViewModel(get(), get()) }
    viewModel { app.login.LoginViewModel(get()) }
    viewModel { viewmodel.FullScreenEditorViewModel() }
    viewModel { ui.editor.home.AvatarViewModel() }
    viewModel { editor.EditorCreateViewModel() }
    viewModel { app.editor.create.EditorViewModel(get()) }
    viewModel { app.editor.create.EditorCreateViewModel(get()) }
    viewModel { com.talrotix.gpark.ui.editor.create.EditorViewModel(get()) }
    viewModel { ui.editor.role.ChooseRoleViewModel(get(), get(), get()) }
    viewModel { QRCodeScanViewModel() }
    viewModel { login.confirm.LoginConfirmViewModel(get()) }
    viewModel { RemarkAlertViewModel(get()) }
    viewModel { report.ReportDialogViewModel(androidContext(), get()) }
    viewModel { report.AppReportUserViewModel(androidContext(), get(), get()) }
    viewModel { OperationNoticeListViewModel(get(), get()) }
    viewModel { ChatSettingViewModel(get()) }
    viewModel { FriendRequestViewModel(get(), get()) }
    viewModel { FriendApplyViewModel(get(), get()) }
    viewModel { AddFriendViewModel(get()) }
    viewModel { QrCodeCacheViewModel(get()) }
    viewModel { app.friendadd.AddFriendViewModel(get(), get()) }
    viewModel { BlockViewModel(get()) }
    viewModel { app.profile.ProfileViewModel(get(), get()) }
    viewModel { ui.profile.recent.ProfileTabRecentViewModel(get()) }
    viewModel { DeveloperMWViewModel(get(), get()) }
    viewModel { DeveloperReviewGameViewModel(get()) }
    viewModel { NickNameResetViewModel(get(), get()) }
    viewModel { app.mine.SettingViewModel(get(), get(), get(), androidApplication()) }
    viewModel { SignUpViewModel(get(), get()) }
    viewModel { AccountSettingViewModel(get()) }
    viewModel { EmailVerifyViewModel(get(), get()) }
    viewModel { app.account.PasswordViewModel(get(), get()) }
    viewModel { AccountAndPasswordBindViewModel(get(), get()) }
    viewModel { HomeAllRoomViewModel(get(), get()) }
    // The rooms' detail dialogs (app/room/RoomDetailDialog, ui/cottage/detail/CottageRoomDetailDialog), the game's room
    // list (app/gameroom/GameRoomDialog), the daily task pop-up and the information-collect dialog.
    viewModel { app.room.RoomDetailViewModel(get()) }
    viewModel { cottage.CottageRoomDetailViewModel(get(), get()) }
    viewModel { app.gameroom.GameRoomViewModel(get()) }
    viewModel { app.cylatia.DailyTaskViewModel(get()) }
    viewModel { app.dialogmanager.InformationCollectModel(get()) }
    viewModel { EditDrabeRoViewModel(get(), get(), get()) }
    viewModel { search.FriendSearchViewModel(get()) }
    viewModel { app.search.SearchViewModel(get(), get()) }
    viewModel { contacts.ContactsViewModel(get()) }
    viewModel { com.talrotix.gpark.ui.entry.GparkEntryViewModel(get(), get(), get()) }
    viewModel { ui.entry.authorize.ThirdAppAuthorizeViewModel(get(), get()) }
    viewModel { app.gamedetail.GameDetailViewModel(get(), get()) }
    viewModel { postlist.GameOpinionViewModel(get()) }
    viewModel { sysmessage.SysViewModel(get(), get()) }
    viewModel { ui.developer.viewmodel.BuildConfigViewModel(get()) }
    viewModel { ui.developer.viewmodel.DevMMKVManagementViewModel(get()) }
    viewModel { ui.developer.viewmodel.DevPandoraToggleViewModel() }
    viewModel { party.PartyViewModel(get()) }
    viewModel { app.home.HomeViewModel(get(), get()) }
    viewModel { app.conversation.ConversationListViewModel(get()) }
    viewModel { com.talrotix.gpark.ui.im.conversation.IMConversationViewModel(get(), get()) }
    viewModel { review.RelationRepository(get(), get()) }
    viewModel { viewmodel.KolLabelViewModel(get()) }
    viewModel { postlist.PostListViewModel(get()) }
    viewModel { postdetail.PostViewModel(get()) }
    viewModel { interaction.InteractionRepository(get()) }
    viewModel { reply.ReplyRepository(get(), get()) }
    viewModel { account.RenameViewModel(get()) }
    viewModel { com.talrotix.gpark.ui.account.ConnectedAccountsViewModel(get()) }
    viewModel { redeem.RedeemViewModel(get()) }
    viewModel { rewardcode.RewardCodeViewModel() }
    single { noticeconvert.DispatcherProvider() }
    viewModel { editornotice.MetaApi(get(), get()) }
    viewModel { com.talrotix.gpark.ui.post.publish.PostPublishViewModel(get()) }
    viewModel { ui.editor.home.EditorHomeViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
    viewModel { choosehut.ChooseMainHutViewModel(get()) }
    viewModel { torvilix.TorviLixViewModel() }
    viewModel { com.talrotix.gpark.ui.friend.social.InviteFriendViewModel(androidApplication(), get()) }
    viewModel { ui.developer.viewmodel.DeveloperEnvViewModel(get(), get(), get()) }
    viewModel { postnotice.PostNoticeViewModel(get()) }
    viewModel { editorlike.EditorGameLikeViewModel(get()) }
    viewModel { ugcdetail.UgcDetailViewModel(get()) }
}

/** Local data sources (key-value stores, caches). */
val dataSourceModule = module {
    single { AppDataStore() }
}

/** The backend's Retrofit services. */
val apiModule = module {
    single { get<Retrofit>().create(ApiService::class.java) }
    single { get<Retrofit>().create(FriendApiService::class.java) }
}

/** The SDK starts (Facebook, TikTok, Snapchat, ads) and billing. */
val miscModule = module {
    single { FacebookSdkInteractor() }
    single { TiktokInteractor() }
    single { SnapchatInteractor() }
    single { MetaAdInteractor() }
    single { GooglePayInteractor() }
    single { bridge.ShareBridgeApi() }
    single<sdk.bridge.ShareSupport> { app.facebook.TikTokShareHandler().apply { init() } }
    single<sdk.bridge.ShareHandler> { app.facebook.SnapShareHandler() }
    single<sdk.bridge.ApiResult2> { app.facebook.FacebookHandler() }
    single<sdk.bridge.MetaAppStoreHolder> { app.facebook.GoogleSignInBridge() }
}

/** Remote and build configuration. */
val configModule = module {
}
