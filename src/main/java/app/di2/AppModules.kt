/*
 * Registers the app's view models, presenters, interactors and helpers with Koin in one module, so
 * callers obtain them from the container instead of constructing them. Each definition's lambda
 * calls get() once per constructor parameter, and Koin resolves each call by the type that
 * parameter expects, using definitions loaded from this or any other module. Resolution is lazy: a
 * lambda only runs when its type is requested, so a missing dependency fails at that request
 * rather than when the module is loaded.
 */
package app.di2

import aibot.ugc.createresult.CreateResultViewModel
import aibot.ugc.generate.Result2
import app.account.AccountAndPasswordBindViewModel
import app.account.AccountSettingViewModel
import app.account.AccountVerifyViewModel
import app.account.AddAccountViewModel
import app.account.EmailVerifyViewModel
import app.account.NickNameResetViewModel
import app.account.PasswordViewModel
import app.ad.AdRewardInteractor
import app.aibot3.AIBotUGCCreateViewModel
import app.aibot4.AIBotCreateImageViewModel
import app.androidapp.AndroidAppViewModel
import app.botinfo.BotInfoConverter
import app.common.CommonRepositoryViewModel
import cottage.CottageRoomDetailViewModel
import app.cylatia.DailyTaskViewModel
import app.dialogmanager.InformationCollectModel
import app.editor.create.EditorCreateViewModel
import app.feed.FeedCallback
import app.finduser.FindUserInteractor
import app.friendadd.AddFriendViewModel
import app.friendadd.QrCodeCacheViewModel
import app.gamecollect.GameCollectViewModel
import app.gameroom.GameRoomViewModel
import app.drabero.edit.EditDrabeRoViewModel
import app.home.HomeViewModel
import app.launch2.ChoiceRepository
import app.logger.Logger2
import app.login.LoginViewModel
import app.mine.SettingViewModel
import app.notice.viewmodel.OperationNoticeListViewModel
import party.PartyViewModel
import app.plot.PlotViewModel
import app.privacy.PrivacyViewModel
import app.profile.ProfileViewModel
import app.recent.RecentPlayViewModel
import app.room.RoomDetailViewModel
import app.search.SearchViewModel
import app.share.ShareStatsTracker
import app.viewmodel.PlayedViewModel
import camera.QRCodeScanViewModel
import com.talrotix.gpark.ui.account.ConnectedAccountsViewModel
import com.talrotix.gpark.ui.entry.GparkEntryViewModel
import com.talrotix.gpark.ui.friend.friendapply.FriendApplyViewModel
import com.talrotix.gpark.ui.im.friendrequest.FriendRequestViewModel
import com.talrotix.gpark.ui.im.setting.ChatSettingViewModel
import com.talrotix.gpark.ui.im.setting.RemarkAlertViewModel
import com.talrotix.gpark.ui.im.setting.ImSettingPresenter
import com.talrotix.gpark.ui.im.setting.ImSettingViewModel
import com.talrotix.gpark.ui.main.ApplicationViewModel
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.room.create.HomeCreateRoomViewModel
import miraren.CottageRoomCardSection
import torvilix.TorviLixViewModel
import org.koin.dsl.module
import addfriend.AddFriendViewModel as FriendInfoViewModel
import contacts.ContactsViewModel
import search.FriendSearchViewModel
import postlist.GameOpinionViewModel
import sysmessage.SysViewModel
import ui.developer.viewmodel.BuildConfigViewModel
import ui.developer.viewmodel.DevAppParamsViewModel
import ui.developer.viewmodel.DevMMKVManagementViewModel
import ui.developer.viewmodel.DevPandoraToggleViewModel
import ui.developer.viewmodel.DeveloperEnvViewModel
import ui.developer.viewmodel.DeveloperMWViewModel
import ui.developer.viewmodel.DeveloperReviewGameViewModel
import ui.developer.viewmodel.DeveloperViewModel
import ui.editor.home.AvatarViewModel
import ui.editor.home.EditorHomeViewModel
import ui.editor.role.ChooseRoleViewModel
import ui.entry.authorize.AIMessageDaoImpl
import ui.profile.recent.ProfileTabRecentViewModel
import ui.room.all.HomeAllRoomViewModel
import ui.violaterules.EventTracker
import ui.violaterules.ViolateRulesViewModel
import ui.violaterules.BlockViewModel

// Every definition is a factory: a new instance is built on each request.
val appModule = module {

  // The seven get() calls run in constructor parameter order and each needs its own registered
  // definition, so if the third one finds no definition, creation stops there and nothing is
  // returned to the caller.
  factory<ApplicationViewModel> { ApplicationViewModel(get(), get(), get(), get(), get(), get(), get()) }

  factory<BuildConfigViewModel> { BuildConfigViewModel(get()) }

  // These definitions take no arguments, so creating them never touches the container; changing
  // such a constructor to take parameters means adding matching get() calls here.
  factory<DevPandoraToggleViewModel> { DevPandoraToggleViewModel() }

  factory<DevAppParamsViewModel> { DevAppParamsViewModel() }

  factory<DeveloperViewModel> { DeveloperViewModel() }

  factory<HomeViewModel> { HomeViewModel(get(), get()) }

  // The explicit type argument is the key this definition is stored under, so a request must ask
  // for exactly this class; a request for a supertype or interface of it finds nothing unless that
  // type is bound too.
  factory<ShareStatsTracker> { ShareStatsTracker(get(), get()) }

  factory<SearchViewModel> { SearchViewModel(get(), get()) }

  factory<LoginViewModel> { LoginViewModel(get()) }

  factory<AccountSettingViewModel> { AccountSettingViewModel(get()) }

  // Any other class here that takes this type as a constructor parameter receives a freshly built
  // copy through get(), so no state held in it is shared between those consumers.
  factory<BotInfoConverter> { BotInfoConverter(get(), get()) }

  factory<FriendRequestViewModel> { FriendRequestViewModel(get(), get()) }

  // This is app.friendadd.AddFriendViewModel; the definition near the end of the module registers
  // a different class imported under the alias FriendInfoViewModel, so the two keys do not
  // collide.
  factory<AddFriendViewModel> { AddFriendViewModel(get(), get()) }

  factory<FindUserInteractor> { FindUserInteractor(get()) }

  factory<QRCodeScanViewModel> { QRCodeScanViewModel() }

  // Each get() for this type, whether here or in another module, builds a new instance with its
  // four dependencies resolved again.
  factory<Logger2> { Logger2(get(), get(), get(), get()) }

  factory<FriendApplyViewModel> { FriendApplyViewModel(get(), get()) }

  factory<ImSettingViewModel> { ImSettingViewModel(get(), get()) }

  factory<QrCodeCacheViewModel> { QrCodeCacheViewModel(get()) }

  // The three get() calls must stay in step with the constructor: adding, removing or reordering a
  // parameter means editing this lambda, or the code no longer compiles.
  factory<ImSettingPresenter> { ImSettingPresenter(get(), get(), get()) }

  factory<DeveloperMWViewModel> { DeveloperMWViewModel(get(), get()) }

  factory<CommonRepositoryViewModel> { CommonRepositoryViewModel(get()) }

  factory<DeveloperReviewGameViewModel> { DeveloperReviewGameViewModel(get()) }

  factory<AddAccountViewModel> { AddAccountViewModel(get(), get()) }

  factory<PasswordViewModel> { PasswordViewModel(get(), get()) }

  factory<EmailVerifyViewModel> { EmailVerifyViewModel(get(), get()) }

  factory<NickNameResetViewModel> { NickNameResetViewModel(get(), get()) }

  factory<AccountVerifyViewModel> { AccountVerifyViewModel(get(), get(), get()) }

  factory<AccountAndPasswordBindViewModel> { AccountAndPasswordBindViewModel(get(), get()) }

  factory<ConnectedAccountsViewModel> { ConnectedAccountsViewModel(get()) }

  factory<EditDrabeRoViewModel> { EditDrabeRoViewModel(get(), get(), get()) }

  factory<PrivacyViewModel> { PrivacyViewModel(get(), get(), get()) }

  factory<TorviLixViewModel> { TorviLixViewModel() }

  factory<CottageRoomCardSection> { CottageRoomCardSection(get()) }

  factory<GameCollectViewModel> { GameCollectViewModel(get(), get()) }

  factory<OperationNoticeListViewModel> { OperationNoticeListViewModel(get(), get()) }

  factory<GameRoomViewModel> { GameRoomViewModel(get()) }

  factory<DeveloperEnvViewModel> { DeveloperEnvViewModel(get(), get(), get()) }

  factory<InformationCollectModel> { InformationCollectModel(get()) }

  factory<DevMMKVManagementViewModel> { DevMMKVManagementViewModel(get()) }

  factory<ProfileViewModel> { ProfileViewModel(get(), get()) }

  factory<ProfileTabRecentViewModel> { ProfileTabRecentViewModel(get()) }

  factory<PlayedViewModel> { PlayedViewModel(get()) }

  factory<SettingViewModel> { SettingViewModel(get(), get(), get(), get()) }

  factory<GparkEntryViewModel> { GparkEntryViewModel(get(), get(), get()) }

  // A factory gives every requester its own instance, so two consumers holding this type never
  // share one object, even if both need the same data.
  factory<AIMessageDaoImpl> { AIMessageDaoImpl(get(), get()) }

  factory<EventTracker> { EventTracker(get(), get(), get()) }

  factory<ViolateRulesViewModel> { ViolateRulesViewModel(get()) }

  factory<ChooseRoleViewModel> { ChooseRoleViewModel(get(), get(), get()) }

  factory<GameOpinionViewModel> { GameOpinionViewModel(get()) }

  // With no arguments this is cheap to build, but each request still creates a separate object, so
  // any choices stored in one are not seen by another request.
  factory<ChoiceRepository> { ChoiceRepository() }

  factory<PartyViewModel> { PartyViewModel(get()) }

  factory<EditorCreateViewModel> { EditorCreateViewModel(get(), get(), get()) }

  factory<FeedCallback> { FeedCallback(get()) }

  // Like ApplicationViewModel this needs seven lookups, so it can only be created once all seven
  // parameter types have definitions in some loaded module.
  factory<EditorHomeViewModel> { EditorHomeViewModel(get(), get(), get(), get(), get(), get(), get()) }

  factory<AvatarViewModel> { AvatarViewModel() }

  factory<HomeAllRoomViewModel> { HomeAllRoomViewModel(get(), get()) }

  factory<HomeCreateRoomViewModel> { HomeCreateRoomViewModel(get(), get()) }

  factory<RoomDetailViewModel> { RoomDetailViewModel(get()) }

  factory<SysViewModel> { SysViewModel(get(), get()) }

  factory<CottageRoomDetailViewModel> { CottageRoomDetailViewModel(get(), get()) }

  factory<PlotViewModel> { PlotViewModel(get(), get()) }

  factory<AndroidAppViewModel> { AndroidAppViewModel(get(), get()) }

  factory<RecentPlayViewModel> { RecentPlayViewModel(get()) }

  // Four dependencies are resolved on every request, so building this often repeats all four
  // lookups, and any factory-bound dependency among them is created anew each time.
  factory<AdRewardInteractor> { AdRewardInteractor(get(), get(), get(), get()) }

  factory<AIBotUGCCreateViewModel> { AIBotUGCCreateViewModel(get(), get(), get(), get()) }

  factory<CreateResultViewModel> { CreateResultViewModel(get(), get(), get()) }

  factory<AIBotCreateImageViewModel> { AIBotCreateImageViewModel(get(), get()) }

  // Registered under its own class, so only a request for this exact type reaches this definition.
  factory<Result2> { Result2(get(), get()) }

  factory<DailyTaskViewModel> { DailyTaskViewModel(get()) }

  factory<StartupModeViewModel> { StartupModeViewModel(get(), get()) }

  factory<ChatSettingViewModel> { ChatSettingViewModel(get()) }

  factory<BlockViewModel> { BlockViewModel(get()) }

  factory<RemarkAlertViewModel> { RemarkAlertViewModel(get()) }

  factory<FriendSearchViewModel> { FriendSearchViewModel(get()) }

  factory<ContactsViewModel> { ContactsViewModel(get()) }

  // This registers addfriend.AddFriendViewModel under its own class key, so it is resolved
  // separately from the app.friendadd.AddFriendViewModel definition earlier in the module.
  factory<FriendInfoViewModel> { FriendInfoViewModel(get()) }

}
