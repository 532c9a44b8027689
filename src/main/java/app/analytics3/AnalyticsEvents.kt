/*
 * Builds hundreds of read-only Event values inside one Kotlin object, each from a lowercase
 * snake_case string literal. One entry also gets a second, descriptive string. Nothing here sends,
 * filters or orders anything: the object's only work is building these instances once, top to
 * bottom, the first time any property is read, after which callers pass the references on. Because
 * each property is a val on a singleton, reading it always gives back the same instance for the
 * life of the process. Entries are grouped only by position and by the prefixes and suffixes in
 * their strings.
 */
package app.analytics3

import com.meta.pandora.data.entity.Event

object AnalyticsEvents {

    /**
     * Here, as in many upper-case entries, the string is the property name in lower case. Each
     * addition is just another val with its own literal. Since Event is neither a primitive nor a
     * String, const cannot be used and each entry is a real object allocation at initialization.
     */
    val C_EVENT_MAIN_PROCESS_START = Event("c_event_main_process_start")
    val C_EVENT_SHOW_PAGE = Event("c_event_show_page")
    val APP_PAGE_TIME = Event("app_page_time")
    val C_APP_TIME = Event("c_app_time")
    val C_PLAY_GAME = Event("c_play_game")
    /**
     * This is the only entry that passes a second argument to Event, a Chinese-language text.
     * Every other call supplies just the snake_case string and relies on whatever Event does
     * without that second value.
     */
    val DRAFT_PLAY_TIME = Event("draft_play_time", "玩本地工程游戏的时间")
    val C_SUSPENSIONBALL_OPEN_CLICK = Event("c_suspensionball_open_click")
    val C_SUSPENSIONBALL_FOLD = Event("c_suspensionball_fold")
    val C_SUSPENSIONBALL_QUIT_GAME_CLICK = Event("c_suspensionball_quit_game_click")
    val C_ITEM_CLICK = Event("c_item_click")
    val C_ITEM_SHOW = Event("c_item_show")
    val C_APP_DETAIL = Event("c_app_detail")
    val C_CLICK_DOWNLOAD = Event("c_click_download")
    val C_DOWNLOAD = Event("c_download")
    val C_DOWNLOAD_START = Event("c_download_start")
    val C_EVENT_START_LAUNCH_GAME = Event("c_event_start_launch_game")
    val C_EVENT_LAUNCH_GAME_SUCCESS = Event("c_event_launch_game_success")
    val C_EVENT_PLAY_GAME_STATUS = Event("c_event_play_game_status")
    val C_EVENT_GAME_CRASH = Event("c_event_game_crash")
    val C_EVENT_APP_BOOT_COST_TIME = Event("c_event_app_boot_cost_time")

    /** 点击游戏更新按钮  */
    val C_UPDATE_GAME_CLICK = Event("c_update_game_click")

    /** 开始更新下载  */
    val C_UPDATE_GAME_START = Event("c_update_game_start")

    /** 更新游戏完成  */
    val C_UPDATE_GAME_FINISH = Event("c_update_game_finish")

    /** 更新游戏失败  */
    val C_UPDATE_GAME_FAIL = Event("c_update_game_fail")
    /**
     * The four update-game entries just above each have their own KDoc block, and Kotlin attaches
     * each block only to the declaration right after it. This tab-click entry and the two after it
     * carry no documentation.
     */
    val C_TAB_CLICK = Event("c_tab_click")
    /**
     * The two offsitelink strings have no leading c_, unlike the entries above them. Prefixes in
     * this object vary between c_, event_ and none, and the prefix is written into each literal
     * rather than added by the object.
     */
    val OFFSITELINK_ENTRANCE_SHOW = Event("offsitelink_entrance_show")
    val OFFSITELINK_CLICK = Event("offsitelink_click")

    /*** 我的游戏删除相关上报 */
    val C_MYGAME_DELETE_SHOW = Event("c_mygame_delete_show")
    val C_MYGAME_DELETE_CLICK = Event("c_mygame_delete_click")
    val C_MYGAME_PILIANGCAOZUO = Event("c_mygame_piliangcaozuo")
    val C_MYGAME_PILIANGCAOZUO_SELECT = Event("c_mygame_piliangcaozuo_select")
    val C_MYGAME_PILIANGCAOZUO_SELECT_CANCEL = Event("c_mygame_piliangcaozuo_select_cancel")
    val C_MYGAME_PILIANGCAOZUO_SELECT_ALL = Event("c_mygame_piliangcaozuo_select_all")
    val C_MYGAME_PILIANGCAOZUO_DELETE = Event("c_mygame_piliangcaozuo_delete")
    val C_MYGAME_PILIANGCAOZUO_POPUP_SHOW = Event("c_mygame_piliangcaozuo_popup_show")
    val C_MYGAME_PILIANGCAOZUO_POPUP_CANCEL = Event("c_mygame_piliangcaozuo_popup_cancel")
    val C_MYGAME_PILIANGCAOZUO_POPUP_DELETE = Event("c_mygame_piliangcaozuo_popup_delete")

    /** 查看用户协议  */
    val C_USER_AGREEMENT_CLICK = Event("c_user_agreement_click")

    /** 查看隐私协议  */
    val C_PRIVACY_AGREEMENT_CLICK = Event("c_privacy_agreement_click")

    /** 查看关于我们  */
    val C_ABOUT_US_CLICK = Event("c_about_us_click")
    /**
     * The three agreement and about-us entries above each carry one KDoc block. The account,
     * wallet, bind and unbind entries from here on are undocumented and share only the c_ prefix.
     */
    val C_EVENT_COMPLETE_ACCOUNT = Event("c_event_complete_account")
    val C_MINE_ACCOUNT_CLICK = Event("c_mine_account_click")
    val C_MINE_WALLET_CLICK = Event("c_mine_wallet_click")
    val C_BIND_CLICK = Event("c_bind_click")
    val C_UNBIND_CLICK = Event("c_unbind_click")
    /**
     * This logout pair starts with settings_, while the cancel entry after it starts with
     * c_logout_. The three are independent literals with no common prefix.
     */
    val SETTINGS_CLICK_LOGOUT = Event("settings_click_logout")
    val SETTINGS_CONFIRM_LOGOUT = Event("settings_confirm_logout")
    val C_LOGOUT_CANCEL_CLICK = Event("c_logout_cancel_click")
    val C_LOGINPAGE_SHOW = Event("c_loginpage_show")
    /**
     * c_loginpage_show above and event_login_show_page here are two separate strings and two
     * separate instances. Nothing in this object links them.
     */
    val EVENT_LOGIN_SHOW_PAGE = Event("event_login_show_page")
    val C_LOGINPAGE_LOGIN_CLICK = Event("c_loginpage_login_click")

    /** 登录成功  */
    val C_LOGIN_SUCCEED = Event("c_login_succeed")
    val C_EVENT_SIGNUP_SHOW = Event("c_event_signup_show")
    val C_EVENT_SIGNUP_SUCCESS = Event("c_event_signup_success")
    val C_EVENT_CANCEL_ACCOUNT = Event("c_event_cancel_account")
    val C_EVENT_SCAN_CLICK = Event("c_event_scan_click")
    /**
     * These three button strings share loginpage_ and _button_click and differ only in formal, new
     * and other. Unlike c_loginpage_login_click above, they have no c_ prefix.
     */
    val LOGINPAGE_FORMAL_ACCOUNT_BUTTON_CLICK = Event("loginpage_formal_account_button_click")
    val LOGINPAGE_NEW_ACCOUNT_BUTTON_CLICK = Event("loginpage_new_account_button_click")
    val LOGINPAGE_OTHER_ACCOUNT_BUTTON_CLICK = Event("loginpage_other_account_button_click")
    val LOGIN_CLICK_FORGOT = Event("login_click_forgot")
    val LOGIN_CLICK_RESULT = Event("login_click_result")
    val EVENT_SHOW_PAGE_CONFIRM_CLICK = Event("event_show_page_confirm_click")
    /**
     * Five strings here follow the pattern security_<subject>_result. The subjects bindemail,
     * changeemail and changepassword are single words inside the string.
     */
    val SECURITY_ACCOUNT_RESULT = Event("security_account_result")
    val SECURITY_BINDEMAIL_RESULT = Event("security_bindemail_result")
    val SECURITY_CHANGEEMAIL_RESULT = Event("security_changeemail_result")
    val SECURITY_CHANGEPASSWORD_RESULT = Event("security_changepassword_result")
    val SECURITY_CONNECTED_RESULT = Event("security_connected_result")
    /**
     * The se entries mix prefixes: two start with c_se_ and the start-finish entry begins with a
     * bare se_.
     */
    val C_SE_CONVERSION_DATA_RECEIVED = Event("c_se_conversion_data_received")
    val SE_START_FINISH = Event("se_start_finish")
    val C_SE_CONVERSION_DATA_EXCEPTION = Event("c_se_conversion_data_exception")

    /** 调研页  */
    // 通知栏展示
    val C_INVESTIGATION_NOTICE_SHOW = Event("c_investigation_notice_show")

    // 调研页点击
    val C_INVESTIGATION_CLICK_SUBMIT = Event("c_investigation_click_submit")
    /**
     * Together with the submit entry above, six strings start with c_investigation_click_. They
     * differ only in their tails: submit, female, male, other, choose_birthday and close.
     */
    val C_INVESTIGATION_CLICK_FEMALE = Event("c_investigation_click_female")
    val C_INVESTIGATION_CLICK_MALE = Event("c_investigation_click_male")
    val C_INVESTIGATION_CLICK_OTHER = Event("c_investigation_click_other")
    val C_INVESTIGATION_CLICK_CHOOSE_BIRTHDAY = Event("c_investigation_click_choose_birthday")
    val C_INVESTIGATION_CLICK_CLOSE = Event("c_investigation_click_close")
    /**
     * Five strings share the prefix c_event_friend_apply_click_ and end in cancel, edit_text,
     * finish, accept and refuse.
     */
    val C_EVENT_FRIEND_APPLY_CLICK_CANCEL = Event("c_event_friend_apply_click_cancel")
    val C_EVENT_FRIEND_APPLY_CLICK_EDIT_TEXT = Event("c_event_friend_apply_click_edit_text")
    val C_EVENT_FRIEND_APPLY_CLICK_FINISH = Event("c_event_friend_apply_click_finish")
    val C_EVENT_FRIEND_APPLY_CLICK_ACCEPT = Event("c_event_friend_apply_click_accept")
    val C_EVENT_FRIEND_APPLY_CLICK_REFUSE = Event("c_event_friend_apply_click_refuse")
    val C_EVENT_SEARCH_FRIEND_SEARCH_CLICK = Event("c_event_search_friend_search_click")
    val C_EVENT_SEARCH_FRIEND_SEARCH_RESULT_ITEM_CLICK = Event("c_event_search_friend_search_result_item_click")
    val C_EVENT_QR_SCAN_PICTURE_CLICK = Event("c_event_qr_scan_picture_click")
    val C_EVENT_QR_SCAN_RESULT = Event("c_event_qr_scan_result")
    val C_CAMERA_DIALOG_CONFIRM_CLICK = Event("c_camera_dialog_confirm_click")
    val C_CAMERA_DIALOG_CANCEL_CLICK = Event("c_camera_dialog_cancel_click")
    val C_EVENT_ADD_FRIEND_SEARCH_CLICK = Event("c_event_add_friend_search_click")
    val C_EVENT_FRIEND_CLICK_FRIEND_RECOMMEND_ADD_ONE = Event("c_event_friend_click_friend_recommend_add_one")
    val C_EVENT_ADD_FRIEND_MY_QR_CODE_CLICK = Event("c_event_add_friend_my_qr_code_click")
    val C_EVENT_ADD_FRIEND_SCAN_CLICK = Event("c_event_add_friend_scan_click")
    val C_IM_ADD_FRIEND_CLICK = Event("c_im_add_friend_click")
    val C_IM_CHAT_CLICK = Event("c_im_chat_click")
    val C_IM_FRIEND_UN_SIGN_IN_SHOW = Event("c_im_friend_un_sign_in_show")
    val C_IM_MESSAGES_TAB_SHOW = Event("c_im_messages_tab_show")
    val C_IM_CONTACTS_TAB_SHOW = Event("c_im_contacts_tab_show")
    val C_IM_ADD_FRIEND_PICTURE_CLICK = Event("c_im_add_friend_picture_click")
    val C_EVENT_FRIEND_CLICK_SEND_MESSAGE = Event("c_event_friend_click_send_message")
    /**
     * The two long-click conversation-list strings carry c_event_, while the long-click item entry
     * after them uses c_im_. Both prefixes sit side by side within the chat entries.
     */
    val C_EVENT_LONG_CLICK_CONVERSATION_LIST_DELETE = Event("c_event_long_click_conversation_list_delete")
    val C_EVENT_LONG_CLICK_CONVERSATION_LIST_TOP = Event("c_event_long_click_conversation_list_top")
    val C_IM_LONG_CLICK_LIST_ITEM_CLICK = Event("c_im_long_click_list_item_click")
    val C_EVENT_CONVERSATION_TEXT_SEND_CLICK = Event("c_event_conversation_text_send_click")
    val C_EVENT_CLICK_COMMUNITY_MAIN_UPORTRAIT = Event("c_event_click_community_main_uportrait")
    val C_EVENT_CONVERSATION_HOME_PAGE_CLICK = Event("c_event_conversation_home_page_click")
    val C_EVENT_CONVERSATION_BACK_CLICK = Event("c_event_conversation_back_click")
    val C_EVENT_CONVERSATION_SETTING_CLICK = Event("c_event_conversation_setting_click")
    val C_IM_CONVERSATION_COPY_CLICK = Event("c_im_conversation_copy_click")
    val C_IM_CONVERSATION_RECALL_CLICK = Event("c_im_conversation_recall_click")
    val C_EVENT_CHAT_SETTING_MODIFY_REMARK_CLICK = Event("c_event_chat_setting_modify_remark_click")
    val C_EVENT_CHAT_SETTING_TOP_CONVERSATION_CLICK = Event("c_event_chat_setting_top_conversation_click")
    val C_EVENT_CHAT_SETTING_DELETE_FRIEND_CLICK = Event("c_event_chat_setting_delete_friend_click")
    /**
     * Long entries like this one wrap the Event call onto the next line but remain a single
     * property with a single string. The delete-friend and clean-chat-record settings each get a
     * dialog cancel and a dialog confirm string.
     */
    val C_EVENT_CHAT_SETTING_DELETE_FRIEND_DIALOG_CANCEL_CLICK =
        Event("c_event_chat_setting_delete_friend_dialog_cancel_click")
    val C_EVENT_CHAT_SETTING_DELETE_FRIEND_DIALOG_CONFIRM_CLICK =
        Event("c_event_chat_setting_delete_friend_dialog_confirm_click")
    val C_EVENT_CHAT_SETTING_CLEAN_CHAT_RECORD_CLICK = Event("c_event_chat_setting_clean_chat_record_click")
    val C_EVENT_CHAT_SETTING_CLEAN_CHAT_RECORD_DIALOG_CANCEL_CLICK =
        Event("c_event_chat_setting_clean_chat_record_dialog_cancel_click")
    val C_EVENT_CHAT_SETTING_CLEAN_CHAT_RECORD_DIALOG_CONFIRM_CLICK =
        Event("c_event_chat_setting_clean_chat_record_dialog_confirm_click")
    /**
     * The block set has an entry click, a dialog cancel and a block click. Unlike the
     * delete-friend and clean-chat-record sets above, it has no string containing dialog_confirm.
     */
    val C_EVENT_CHAT_SETTING_BLOCK_ENTRY_CLICK = Event("c_event_chat_setting_block_entry_click")
    val C_EVENT_CHAT_SETTING_BLOCK_DIALOG_CANCEL_CLICK = Event("c_event_chat_setting_block_dialog_cancel_click")
    val C_EVENT_CHAT_SETTING_BLOCK_CLICK = Event("c_event_chat_setting_block_click")
    val C_EVENT_CHAT_SETTING_SHARE_CLICK = Event("c_event_chat_setting_share_click")
    /**
     * From here to the build click, the strings use c_event_click_mgs_, c_event_show_mgs_ or
     * c_event_mgs_, apart from the game-login and user-card entries.
     */
    val C_EVENT_CLICK_MGS_FLOAT = Event("c_event_click_mgs_float")
    val C_EVENT_CLICK_MESSAGE_EXPAND_OR_CLOSE = Event("c_event_click_message_expand_or_close")
    val C_EVENT_CLICK_MGS_MESSAGE_SEND = Event("c_event_click_mgs_message_send")
    /**
     * A trailing // comment like this one belongs to its own line only and documents nothing for
     * KDoc tools.
     */
    val C_EVENT_CLICK_MGS_MESSAGE_INPUT = Event("c_event_click_mgs_message_input")//点击聊天输入框
    val C_EVENT_SHOW_MGS_ROOM = Event("c_event_show_mgs_room")
    val C_EVENT_SHOW_MGS_MEMBER = Event("c_event_show_mgs_member")
    val C_EVENT_SHOW_MGS_INVITE = Event("c_event_show_mgs_invite")
    /**
     * This string extends c_event_show_mgs_room with _time but is a separate literal, so it is a
     * different argument to Event than the room-show entry above.
     */
    val C_EVENT_SHOW_MGS_ROOM_TIME = Event("c_event_show_mgs_room_time")
    val C_EVENT_CLICK_MGS_USER = Event("c_event_click_mgs_user")
    val C_EVENT_CLICK_CLOSE_MGS_USER = Event("c_event_click_close_mgs_user")
    val C_EVENT_CLICK_MGS_GAME_QUIT = Event("c_event_click_mgs_game_quit")
    val C_EVENT_CLICK_MGS_GAME_SURE = Event("c_event_click_mgs_game_sure")
    val C_EVENT_CLICK_MGS_GAME_CANCEL = Event("c_event_click_mgs_game_cancel")
    val C_EVENT_CLICK_GAME_LOGIN = Event("c_event_click_game_login")
    val C_EVENT_SHOW_USER_CARD = Event("c_event_show_user_card")
    val C_EVENT_MGS_CLICK_ADD_FRIEND = Event("c_event_mgs_click_add_friend")
    val C_EVENT_CLICK_MGS_AVATAR_EDIT = Event("c_event_click_mgs_avatar_edit")
    val C_EVENT_SHOW_MGS_AVATAR = Event("c_event_show_mgs_avatar")
    val C_EVENT_CLICK_MGS_AVATAR = Event("c_event_click_mgs_avatar")
    val C_EVENT_CLICK_MGS_BUILD = Event("c_event_click_mgs_build")
    /**
     * The game invite toast strings form a show, accept and refuse triple under
     * c_game_invite_toast_.
     */
    val C_GAME_INVITE_TOAST_SHOW = Event("c_game_invite_toast_show")
    val C_GAME_INVITE_TOAST_ACCEPT_CLICK = Event("c_game_invite_toast_accept_click")
    val C_GAME_INVITE_TOAST_REFUSE_CLICK = Event("c_game_invite_toast_refuse_click")
    val C_INVITE_FRIEND_FRIEND_LIST_SHOW = Event("c_invite_friend_friend_list_show")
    /**
     * The invite strings mix the c_invite_friend_ and c_invite_ prefixes. The copylink, snapchat
     * and other entries leave out friend_.
     */
    val C_INVITE_COPYLINK_CLICK = Event("c_invite_copylink_click")
    val C_INVITE_SNAPCHAT_CLICK = Event("c_invite_snapchat_click")
    val C_INVITE_FRIEND_QR_CLICK = Event("c_invite_friend_qr_click")
    val C_INVITE_OTHER_CLICK = Event("c_invite_other_click")
    val C_INVITE_FRIEND_CHOOSE_PLAYER_CLICK = Event("c_invite_friend_choose_player_click")
    val C_INVITE_FRIEND_QR_PHOTO_CLICK = Event("c_invite_friend_qr_photo_click")
    val C_INVITE_FRIEND_QR_SHOW = Event("c_invite_friend_qr_show")
    val C_EVENT_CONFIRM_LOGIN = Event("c_event_confirm_login")
    /**
     * Ten strings share c_event_new_ad_: load, load_success, load_fail, show_call, show_success,
     * show_fail, show_reward, show_close, show_skip and click. Their declaration order affects
     * only the order of construction, not any value.
     */
    val C_EVENT_NEW_AD_LOAD = Event("c_event_new_ad_load")
    val C_EVENT_NEW_AD_LOAD_SUCCESS = Event("c_event_new_ad_load_success")
    val C_EVENT_NEW_AD_LOAD_FAIL = Event("c_event_new_ad_load_fail")
    val C_EVENT_NEW_AD_SHOW_CALL = Event("c_event_new_ad_show_call")
    val C_EVENT_NEW_AD_SHOW_SUCCESS = Event("c_event_new_ad_show_success")
    val C_EVENT_NEW_AD_SHOW_FAIL = Event("c_event_new_ad_show_fail")
    val C_EVENT_NEW_AD_SHOW_REWARD = Event("c_event_new_ad_show_reward")
    val C_EVENT_NEW_AD_SHOW_CLOSE = Event("c_event_new_ad_show_close")
    val C_EVENT_NEW_AD_SHOW_SKIP = Event("c_event_new_ad_show_skip")
    val C_EVENT_NEW_AD_CLICK = Event("c_event_new_ad_click")
    /**
     * This string uses c_event_ad_ without new_, so it falls outside the c_event_new_ad_ prefix
     * shared by the ten entries before it.
     */
    val C_EVENT_AD_SHOW_SUCCESS_FAKE = Event("c_event_ad_show_success_fake")
    /**
     * These three strings share only c_update_ with the c_update_game_ entries near the top. They
     * are separate literals with their own dialog, button and exit tails.
     */
    val C_UPDATE_DIALOG_SHOW = Event("c_update_dialog_show")
    val C_UPDATE_BUTTON_CLICK = Event("c_update_button_click")
    val C_UPDATE_EXIT_CLICK = Event("c_update_exit_click")
    val C_CLICK_STATUS = Event("c_click_status")
    val C_FEEDBACK_SUBMIT = Event("c_feedback_submit")
    val C_FEEDBACK_CANCEL = Event("c_feedback_cancel")
    val C_DETAIL_DESCRIPTION_MORE_CLICK = Event("c_detail_description_more_click")

    //write review
    val C_WRITE_REVIEW_CLICK = Event("c_write_review_click")
    /**
     * Review strings in this area use several prefixes: c_write_review_, game_review_, c_review_
     * and c_your_review_. The // headers above are plain comments and group nothing.
     */
    val GAME_REVIEW_ENTER_CLICK = Event("game_review_enter_click")
    val C_REVIEW_SHOW = Event("c_review_show")
    //your review flow
    val C_YOUR_REVIEW_SHOW = Event("c_your_review_show")
    val GAME_REVIEW_ITEM_SHOW = Event("game_review_item_show")
    val GAME_REVIEW_SEE_ALL_CLICK = Event("game_review_see_all_click")
    val C_YOUR_REVIEW_EDIT = Event("c_your_review_edit")//your reviews编辑点击
    val C_YOUR_REVIEW_DELETE = Event("c_your_review_delete")//your reviews删除点击
    val C_YOUR_REVIEW_DELETE_CONFIRM = Event("c_your_review_delete_confirm")
    val C_YOUR_REVIEW_DELETE_CANCEL = Event("c_your_review_delete_cancel")
    /**
     * This delete-success string starts with my_game_review_, not the c_your_review_ used by the
     * delete, confirm and cancel entries around it.
     */
    val MY_GAME_REVIEW_DELETE_SUCCESS = Event("my_game_review_delete_success")//your reviews删除成功
    val C_REVIEW_HELPFUL_YES_CLICK = Event("c_review_helpful_yes_click")
    val C_REVIEW_HELPFUL_NO_CLICK = Event("c_review_helpful_no_click")
    /**
     * c_review_seeall_click here and game_review_see_all_click above are different strings; this
     * one writes seeall as one word.
     */
    val C_REVIEW_SEEALL_CLICK = Event("c_review_seeall_click")
    val C_REVIEW_MORE_CLICK = Event("c_review_more_click")
    //rate
    val C_RATE_POPUPS_SHOW = Event("c_rate_popups_show")//评分弹框展示
    val C_RATE_POPUPS_SKIP_CLICK = Event("c_rate_popups_skip_click")//评分弹框skip点击
    /**
     * The report-success, detail, like, sort, show and publish-success strings here start with
     * game_review_ or other_game_review_. The post, back-click and comment-delete entries nearby
     * use other prefixes entirely.
     */
    val OTHER_GAME_REVIEW_REPORT_SUCCESS = Event("other_game_review_report_success")
    val GAME_REVIEW_DETAIL_SHOW = Event("game_review_detail_show")
    val GAME_REVIEW_LIKE_CLICK = Event("game_review_like_click")
    val GAME_REVIEW_SORT_CLICK = Event("game_review_sort_click")
    val C_REVIEW_POST = Event("c_review_post")
    val WRITE_REVIEW_BACK_CLICK = Event("write_review_back_click")
    val GAME_REVIEW_SHOW = Event("game_review_show")
    val GAME_REVIEW_PUBLISH_SUCCESS = Event("game_review_publish_success")//评论发布成功
    val COMMENT_DELETE = Event("comment_delete")
    /**
     * halfDetailDialogShow is a camelCase property holding the snake_case string
     * half_detail_dialog_show. From Java it is read as
     * AnalyticsEvents.INSTANCE.getHalfDetailDialogShow().
     */
    val halfDetailDialogShow = Event("half_detail_dialog_show")
    val C_REVIEW_TAG_CLICK = Event("c_review_tag_click")//tags点击

    /**
     * The three system-message strings, set apart by blank lines, all start with
     * c_event_system_msg_ and end in show, click and page_show.
     */
    val C_EVENT_SYSTEM_MSG_SHOW = Event("c_event_system_msg_show")

    val C_EVENT_SYSTEM_MSG_CLICK = Event("c_event_system_msg_click")

    val C_EVENT_SYSTEM_MSG_PAGE_SHOW = Event("c_event_system_msg_page_show")

    /**
     * There are six super-recommend strings. Five begin with c_event_super_recommend_game_, and
     * the icon-shown entry begins with event_super_recommend_game_, without c_.
     */
    val C_EVENT_SUPER_RECOMMEND_GAME_SHOW = Event("c_event_super_recommend_game_show")
    val C_EVENT_SUPER_RECOMMEND_GAME_CLICK = Event("c_event_super_recommend_game_click")
    val C_EVENT_SUPER_RECOMMEND_GAME_CLOSE = Event("c_event_super_recommend_game_close")
    val C_EVENT_SUPER_RECOMMEND_GAME_GUIDE = Event("c_event_super_recommend_game_guide")
    val C_EVENT_SUPER_RECOMMEND_GAME_GUIDE_CLOSE = Event("c_event_super_recommend_game_guide_close")
    val EVENT_SUPER_RECOMMEND_GAME_ICON_SHOWN = Event("event_super_recommend_game_icon_shown")
    /**
     * The c_nbland_temporary_ strings cover playground and avatar clicks and shows, plus a tab
     * show. The later c_nbland_avatar_ and c_nbland_playground_ entries drop temporary_ and are
     * distinct strings.
     */
    val C_NBLAND_TEMPORARY_PLAYGROUND_CLICK = Event("c_nbland_temporary_playground_click")
    val C_NBLAND_TEMPORARY_AVATAR_CLICK = Event("c_nbland_temporary_avatar_click")
    val C_NBLAND_TEMPORARY_AVATAR_SHOW = Event("c_nbland_temporary_avatar_show")
    val C_NBLAND_TEMPORARY_PLAYGROUND_SHOW = Event("c_nbland_temporary_playground_show")
    val C_NBLAND_TAB_SHOW = Event("c_nbland_tab_show")
    val C_NBLAND_TEMPORARY_TAB_SHOW = Event("c_nbland_temporary_tab_show")
    val C_NBLAND_NOTICE_CLICK = Event("c_nbland_notice_click")
    val C_NBLAND_AVATAR_CLICK = Event("c_nbland_avatar_click")
    val C_NBLAND_PLAYGROUND_CLICK = Event("c_nbland_playground_click")
    val C_NBLAND_UGCROOM_CLICK = Event("c_nbland_ugcroom_click")
    val C_UGC_TEMPLATE_PAGE_SHOW = Event("c_ugc_template_page_show")
    val C_UGC_TEMPLATE_ITEM_CLICK = Event("c_ugc_template_item_click")
    /**
     * newbulid is part of this string as written, and the friends-home template entry further down
     * uses the same form, so text searches need that spelling.
     */
    val C_UGC_TEMPLATE_ITEM_NEWBULID_CLICK = Event("c_ugc_template_item_newbulid_click")
    val C_UGC_MY_PAGE_SHOW = Event("c_ugc_my_page_show")
    val C_UGC_LIKE_PROJECT_SHOW = Event("c_ugc_like_project_show")
    val C_UGC_LIKE_PROJECT_CLICK = Event("c_ugc_like_project_click")
    val C_UGC_NOTICE_CLICK = Event("c_ugc_notice_click")
    val C_UGC_MY_ESTABLISH_ITEM_CLICK = Event("c_ugc_my_establish_item_click")
    val C_UGC_MY_ESTABLISH_ITEM_SHOW = Event("c_ugc_my_establish_item_show")
    val C_UGC_MY_ESTABLISH_ITEM_ROOM_CLICK = Event("c_ugc_my_establish_item_room_click")
    val C_UGC_MY_ESTABLISH_ITEM_DELETE_CLICK = Event("c_ugc_my_establish_item_delete_click")
    /**
     * cancle here and confirmnot and confirmyes in the next two strings are kept as written. This
     * delete set runs delete_click, then delete_confirmnot_click and delete_confirmyes_click.
     */
    val C_UGC_MY_ESTABLISH_ITEM_CANCLE_CLICK = Event("c_ugc_my_establish_item_cancle_click")
    val C_UGC_MY_ESTABLISH_ITEM_DELETE_CONFIRMNOT_CLICK = Event("c_ugc_my_establish_item_delete_confirmnot_click")
    val C_UGC_MY_ESTABLISH_ITEM_DELETE_CONFIRMYES_CLICK = Event("c_ugc_my_establish_item_delete_confirmyes_click")
    val C_NBLAND_AVATAR_SHOW = Event("c_nbland_avatar_show")
    val C_NBLAND_PLAYGROUND_SHOW = Event("c_nbland_playground_show")
    val C_NBLAND_UGCROOM_SHOW = Event("c_nbland_ugcroom_show")
    val C_EVENT_GAME_AVATAR_LAUNCH = Event("c_event_game_avatar_launch")

    //下载avatar
    val C_EVENT_DOWNLOAD_PROFILE_PHOTO = Event("c_event_download_profile_photo")
    val C_EVENT_AUTH_COMPLETE = Event("c_event_auth_complete")
    val C_NBLAND_PGCGAME_SHOW = Event("c_nbland_pgcgame_show")
    val C_NBLAND_PGCGAME_CLICK = Event("c_nbland_pgcgame_click")
    /**
     * Room-list strings share c_event_game_detail_ts_room_, with room_click, list_show,
     * list_refresh and list_click_join as tails. The dialog entry after them writes roomlist as
     * one word under c_event_.
     */
    val C_EVENT_GAME_DETAIL_TS_ROOM_CLICK = Event("c_event_game_detail_ts_room_click")
    val C_EVENT_GAME_DETAIL_TS_ROOM_LIST_SHOW = Event("c_event_game_detail_ts_room_list_show")

    //房间列表页刷新按钮点击
    val C_EVENT_GAME_DETAIL_TS_ROOM_LIST_REFRESH = Event("c_event_game_detail_ts_room_list_refresh")

    //房间列表页单项点击加入房间
    val C_EVENT_GAME_DETAIL_TS_ROOM_LIST_CLICK_JOIN = Event("c_event_game_detail_ts_room_list_click_join")
    val C_EVENT_ROOMLIST_DIALOG_SHOW = Event("c_event_roomlist_dialog_show")
    /**
     * Seven c_friends_avatar_ strings cover click, chat_click, invite and invite_type, then
     * toast_show, toast_add and toast_close after the // headers. A parallel set under
     * c_friends_home_ appears later with its own strings.
     */
    val C_FRIENDS_AVATAR_CLICK = Event("c_friends_avatar_click")
    val C_FRIENDS_AVATAR_CHAT_CLICK = Event("c_friends_avatar_chat_click")
    val C_FRIENDS_AVATAR_INVITE = Event("c_friends_avatar_invite")
    val C_FRIENDS_AVATAR_INVITE_TYPE = Event("c_friends_avatar_invite_type")

    //气泡展示
    val C_FRIENDS_AVATAR_TOAST_SHOW = Event("c_friends_avatar_toast_show")

    //点击加好友
    val C_FRIENDS_AVATAR_TOAST_ADD = Event("c_friends_avatar_toast_add")

    //点击关闭
    val C_FRIENDS_AVATAR_TOAST_CLOSE = Event("c_friends_avatar_toast_close")
    /**
     * The profile strings under c_profile_ run from show and set_click through edit, reward-code
     * and dialog entries. The reward-code pair differs only in its comfirm and discord tails.
     */
    val C_PROFILE_SHOW = Event("c_profile_show")
    val C_PROFILE_SET_CLICK = Event("c_profile_set_click")
    val C_PROFILE_EDITPROFILE_CLICK = Event("c_profile_editprofile_click")
    val C_PROFILE_ADD_PROFILE_INFORMATION = Event("c_profile_add_profile_information")
    val C_PROFILE_RECENT_CLICK = Event("c_profile_recent_click")
    val C_PROFILE_FRIENDS_CLICK = Event("c_profile_friends_click")
    val C_PROFILE_REVIEWS_CLICK = Event("c_profile_reviews_click")
    val C_PROFILE_EDIT_CITY_DONE = Event("c_profile_edit_city_done")
    val C_PROFILE_EDIT_INFORMATION_DONE = Event("c_profile_edit_information_done")
    /**
     * comfirm here and diglog in the next two strings are kept as written. The later
     * profile_get_reward_dialog_show entry spells dialog in full and is a different string from
     * c_profile_getreward_diglog_show.
     */
    val C_PROFILE_REWARD_CODE_COMFIRM_CLICK = Event("c_profile_reward_code_comfirm_click")
    val C_PROFILE_REWARD_CODE_DISCORD_CLICK = Event("c_profile_reward_code_discord_click")
    val C_PROFILE_GETREWARD_DIGLOG_SHOW = Event("c_profile_getreward_diglog_show")
    val C_PROFILE_GETREWARD_DIGLOG_GREAT_CLICK = Event("c_profile_getreward_diglog_great_click")
    val C_EVENT_P12_LOGIN_AUTH_SHOW = Event("c_event_p12_login_auth_show")
    val C_EVENT_P12_LOGIN_AUTH_RESULT = Event("c_event_p12_login_auth_result")
    val C_EVENT_MW_ENV_PREPARE = Event("c_event_mw_env_prepare")
    val C_EVENT_TS_DETAIL_LAUNCHING = Event("c_event_ts_detail_launching")

    //review report
    val C_REVIEW_REPORT_CLICK = Event("c_review_report_click")//点击举报按钮

    /**
     * This entry and the user-block dialog show below carry account and user_block strings, even
     * though they sit under the review report header. Only the report entries around them share
     * the c_review_report_ prefix.
     */
    val C_ACCOUNT_IRREGULARITIES_DIALOG_SHOW = Event("c_account_irregularities_dialog_show")

    val C_USER_BLOCK_DIALOG_SHOW = Event("c_user_block_dialog_show")//拉黑弹窗曝光

    val C_REVIEW_REPORT_REPORT_CLICK = Event("c_review_report_report_click")//点击举报

    val C_REVIEW_REPORT_CANCEL_CLICK = Event("c_review_report_cancel_click")

    //user report
    val C_USER_REPORT_CLICK = Event("c_user_report_click")
    /**
     * The user report and user block sets each have a click plus dialog action clicks. Unblock
     * mirrors block under c_user_unblock_, with its own dialog_unblock and dialog_cancel strings.
     */
    val C_USER_REPORT_REPORT_CLICK = Event("c_user_report_report_click")
    val C_USER_REPORT_CANCEL_CLICK = Event("c_user_report_cancel_click")

    //user block
    val C_USER_BLOCK_CLICK = Event("c_user_block_click")
    val C_USER_BLOCK_DIALOG_BLOCK_CLICK = Event("c_user_block_dialog_block_click")
    val C_USER_BLOCK_DIALOG_CANCEL_CLICK = Event("c_user_block_dialog_cancel_click")
    val C_USER_UNBLOCK_CLICK = Event("c_user_unblock_click")
    val C_USER_UNBLOCK_DIALOG_UNBLOCK_CLICK = Event("c_user_unblock_dialog_unblock_click")
    val C_USER_UNBLOCK_DIALOG_CANCEL_CLICK = Event("c_user_unblock_dialog_cancel_click")
    val C_EVENT_HOME_OPERATION_NEWS_CLICK = Event("c_event_home_operation_news_click")
    /**
     * Seventeen c_event_game_record_ strings follow. They cover permission and user-permit start
     * and result pairs, count-down, view and finish-dialog entries, start, stop and save outcomes
     * as success and failed pairs, and voice open and close.
     */
    val C_EVENT_GAME_RECORD_START_APPLY_PERMISSION = Event("c_event_game_record_start_apply_permission")
    val C_EVENT_GAME_RECORD_APPLY_PERMISSION_RESULT = Event("c_event_game_record_apply_permission_result")
    val C_EVENT_GAME_RECORD_START_APPLY_USER_PERMIT = Event("c_event_game_record_start_apply_user_permit")
    val C_EVENT_GAME_RECORD_APPLY_USER_PERMIT_RESULT = Event("c_event_game_record_apply_user_permit_result")
    val C_EVENT_GAME_RECORD_COUNT_DOWN_SHOW = Event("c_event_game_record_count_down_show")
    val C_EVENT_GAME_RECORD_RECORD_VIEW_CLICK = Event("c_event_game_record_record_view_click")
    val C_EVENT_GAME_RECORD_FINISH_DIALOG_SHOW = Event("c_event_game_record_finish_dialog_show")
    val C_EVENT_GAME_RECORD_FINISH_DIALOG_CLOSE = Event("c_event_game_record_finish_dialog_close")
    val C_EVENT_GAME_RECORD_FINISH_DIALOG_SHARE_CLICK = Event("c_event_game_record_finish_dialog_share_click")
    val C_EVENT_GAME_RECORD_START_RECORD_FAILED = Event("c_event_game_record_start_record_failed")
    val C_EVENT_GAME_RECORD_STOP_RECORD_FAILED = Event("c_event_game_record_stop_record_failed")
    val C_EVENT_GAME_RECORD_START_RECORD_SUCCESS = Event("c_event_game_record_start_record_success")
    val C_EVENT_GAME_RECORD_STOP_RECORD_SUCCESS = Event("c_event_game_record_stop_record_success")
    val C_EVENT_GAME_RECORD_SAVE_RECORD_FILE_SUCCESS = Event("c_event_game_record_save_record_file_success")
    val C_EVENT_GAME_RECORD_SAVE_RECORD_FILE_FAILED = Event("c_event_game_record_save_record_file_failed")
    val C_EVENT_GAME_RECORD_VOICE_OPEN = Event("c_event_game_record_voice_open")
    val C_EVENT_GAME_RECORD_VOICE_CLOSE = Event("c_event_game_record_voice_close")
    /**
     * The c_avatar_choose_ strings cover image click, confirm, skip show and skip click. The two
     * c_event_loading_avatar_ entries after them mark start and end with separate literals.
     */
    val C_AVATAR_CHOOSE_IMAGE_CLICK = Event("c_avatar_choose_image_click")
    val C_AVATAR_CHOOSE_CONFIRM = Event("c_avatar_choose_confirm")
    val C_AVATAR_CHOOSE_SKIP_SHOW = Event("c_avatar_choose_skip_show")
    val C_AVATAR_CHOOSE_SKIP_CLICK = Event("c_avatar_choose_skip_click")
    val C_EVENT_LOADING_AVATAR_START = Event("c_event_loading_avatar_start")
    val C_EVENT_LOADING_AVATAR_END = Event("c_event_loading_avatar_end")
    val EVENT_AVATAR_NOTICE = Event("event_avatar_notice")
    val C_JOIN_ROOM_RESULT = Event("c_join_room_result")
    /**
     * The c_af_playtime strings carry 15, 20, 25, 30, 40 and 50 here, and 1, 2, 3 and 7 after
     * application_playtime. The number is part of each literal, and the unsorted order has no
     * effect on any value.
     */
    val C_AF_PLAYTIME15 = Event("c_af_playtime15")
    val C_AF_PLAYTIME20 = Event("c_af_playtime20")
    val C_AF_PLAYTIME25 = Event("c_af_playtime25")
    val C_AF_PLAYTIME30 = Event("c_af_playtime30")
    val C_AF_PLAYTIME40 = Event("c_af_playtime40")
    val C_AF_PLAYTIME50 = Event("c_af_playtime50")
    val APPLICATION_PLAYTIME = Event("application_playtime")
    val C_AF_PLAYTIME1 = Event("c_af_playtime1")
    val C_AF_PLAYTIME2 = Event("c_af_playtime2")
    val C_AF_PLAYTIME3 = Event("c_af_playtime3")
    val C_AF_PLAYTIME7 = Event("c_af_playtime7")
    /**
     * Five numbered c_af_played_game_ strings run from 1 to 5, then a sixth ends in more_than_5.
     * The count is baked into each string rather than passed as a parameter, so a new count needs
     * a new entry.
     */
    val C_AF_PLAYED_GAME_1 = Event("c_af_played_game_1")
    val C_AF_PLAYED_GAME_2 = Event("c_af_played_game_2")
    val C_AF_PLAYED_GAME_3 = Event("c_af_played_game_3")
    val C_AF_PLAYED_GAME_4 = Event("c_af_played_game_4")
    val C_AF_PLAYED_GAME_5 = Event("c_af_played_game_5")
    val C_AF_PLAYED_GAME_MORE_THAN_5 = Event("c_af_played_game_more_than_5")
    val C_AF_AGE_9_18 = Event("c_af_age_9_18")
    val C_EVENT_JUMP_GAME = Event("c_event_jump_game")
    /**
     * Eleven strings share c_event_game_detail_video_. They run from show and start_play_success
     * through pause, seek, screen and volume clicks to play_finish and the full-screen pair.
     */
    val C_EVENT_GAME_DETAIL_VIDEO_SHOW = Event("c_event_game_detail_video_show")
    val C_EVENT_GAME_DETAIL_VIDEO_START_PLAY_SUCCESS = Event("c_event_game_detail_video_start_play_success")
    val C_EVENT_GAME_DETAIL_VIDEO_PLAY_PAUSE = Event("c_event_game_detail_video_play_pause")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_GO_ON_PLAY = Event("c_event_game_detail_video_click_go_on_play")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_SEEK_PROCESS = Event("c_event_game_detail_video_click_seek_process")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_SCREEN = Event("c_event_game_detail_video_click_screen")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_VOLUME_OPEN = Event("c_event_game_detail_video_click_volume_open")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_VOLUME_CLOSE = Event("c_event_game_detail_video_click_volume_close")
    val C_EVENT_GAME_DETAIL_VIDEO_PLAY_FINISH = Event("c_event_game_detail_video_play_finish")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_FULL_SCREEN = Event("c_event_game_detail_video_click_full_screen")
    val C_EVENT_GAME_DETAIL_VIDEO_CLICK_FULL_SCREEN_BACK = Event("c_event_game_detail_video_click_full_screen_back")
    val C_NBLAND_HOME_CLICK = Event("c_nbland_home_click")
    /**
     * The c_profile_ establish, home and item strings here are separate from the
     * c_ugc_my_establish_ set above, even where their tails, such as room_click, match.
     */
    val C_PROFILE_ESTABLISH_ITEM_SETHOME_SHOW = Event("c_profile_establish_item_sethome_show")
    val C_PROFILE_ESTABLISH_ITEM_SETHOME_CLICK = Event("c_profile_establish_item_sethome_click")
    val C_PROFILE_ESTABLISH_ITEM_ROOM_CLICK = Event("c_profile_establish_item_room_click")
    val C_PROFILE_HOME_CLICK = Event("c_profile_home_click")
    val C_PROFILE_ITEM_TAB_CLICK = Event("c_profile_item_tab_click")
    val C_PROFILE_ITEM_CLICK = Event("c_profile_item_click")
    /**
     * Nine strings share c_event_mv_proxy_: retry_max_count_exceeded, startup_timeout, connected,
     * disconnected, ready, startup, host_process_restart_detected, method_exec_timeout and
     * method_exec.
     */
    val C_EVENT_MV_PROXY_RETRY_MAX_COUNT_EXCEEDED = Event("c_event_mv_proxy_retry_max_count_exceeded")
    val C_EVENT_MV_PROXY_STARTUP_TIMEOUT = Event("c_event_mv_proxy_startup_timeout")
    val C_EVENT_MV_PROXY_CONNECTED = Event("c_event_mv_proxy_connected")
    val C_EVENT_MV_PROXY_DISCONNECTED = Event("c_event_mv_proxy_disconnected")
    val C_EVENT_MV_PROXY_READY = Event("c_event_mv_proxy_ready")
    val C_EVENT_MV_PROXY_STARTUP = Event("c_event_mv_proxy_startup")
    val C_EVENT_MV_PROXY_HOST_PROCESS_RESTART_DETECTED = Event("c_event_mv_proxy_host_process_restart_detected")
    val C_EVENT_MV_PROXY_METHOD_EXEC_TIMEOUT = Event("c_event_mv_proxy_method_exec_timeout")
    val C_EVENT_MV_PROXY_METHOD_EXEC = Event("c_event_mv_proxy_method_exec")
    /**
     * Nine c_information_ strings use the choose, age, page and name sub-prefixes. The
     * confirm-result entry and the avatar one after it add _result to confirm strings declared
     * earlier.
     */
    val C_INFORMATION_CHOOSE_CONFIRM = Event("c_information_choose_confirm")
    val C_INFORMATION_AGE_CONFIRM = Event("c_information_age_confirm")
    val C_INFORMATION_AGE_SHOW = Event("c_information_age_show")
    val C_INFORMATION_PAGE_SHOW = Event("c_information_page_show")
    val C_INFORMATION_CHOOSE_SKIP_SHOW = Event("c_information_choose_skip_show")
    val C_INFORMATION_CHOOSE_SKIP_CLICK = Event("c_information_choose_skip_click")
    val C_INFORMATION_NAME_RANDOM_CLICK = Event("c_information_name_random_click")
    val C_INFORMATION_AGE_CHOOSE_SLIDE = Event("c_information_age_choose_slide")
    val C_INFORMATION_CHOOSE_CONFIRM_RESULT = Event("c_information_choose_confirm_result")
    val C_AVATAR_CHOOSE_CONFIRM_RESULT = Event("c_avatar_choose_confirm_result")
    /**
     * Twenty strings share c_friends_home_, from add_click and show through page, release, toast
     * and invite entries. The template entry repeats the newbulid form.
     */
    val C_FRIENDS_HOME_ADD_CLICK = Event("c_friends_home_add_click")
    val C_FRIENDS_HOME_SHOW = Event("c_friends_home_show")
    val C_FRIENDS_HOME_CLICK = Event("c_friends_home_click")
    val C_FRIENDS_HOME_RETURN_CLICK = Event("c_friends_home_return_click")
    val C_FRIENDS_HOME_FRIENDS_CLICK = Event("c_friends_home_friends_click")
    val C_FRIENDS_HOME_INVITE_CLICK = Event("c_friends_home_invite_click")
    val C_FRIENDS_HOME_PAGE_CLICK = Event("c_friends_home_page_click")
    val C_FRIENDS_HOME_PAGE_SHOW = Event("c_friends_home_page_show")
    val C_FRIENDS_HOME_PAGE_ADD_CLICK = Event("c_friends_home_page_add_click")
    val C_FRIENDS_HOME_PAGE_CONFIRM_CLICK = Event("c_friends_home_page_confirm_click")
    val C_FRIENDS_HOME_TEMPLATE_NEWBULID_CLICK = Event("c_friends_home_template_newbulid_click")
    val C_FRIENDS_HOME_VISIT_CLICK = Event("c_friends_home_visit_click")
    val C_FRIENDS_HOME_RELEASE_CLICK = Event("c_friends_home_release_click")
    val C_FRIENDS_HOME_RELEASE_TOAST_CLICK = Event("c_friends_home_release_toast_click")
    val C_FRIENDS_HOME_FRIENDS_TOAST_SHOW = Event("c_friends_home_friends_toast_show")
    val C_FRIENDS_HOME_FRIENDS_TOAST_CLICK = Event("c_friends_home_friends_toast_click")
    val C_FRIENDS_HOME_INVITE_TYPE = Event("c_friends_home_invite_type")
    val C_FRIENDS_HOME_TOAST_SHOW = Event("c_friends_home_toast_show")
    val C_FRIENDS_HOME_TOAST_ADD = Event("c_friends_home_toast_add")
    val C_FRIENDS_HOME_TOAST_CLOSE = Event("c_friends_home_toast_close")
    val C_EVENT_GAME_DETAIL_ACTIVITY_CLICK = Event("c_event_game_detail_activity_click")
    /**
     * The community strings mix c_event_click_community_, c_event_community_ and
     * c_event_click_publish_, so no single prefix covers this group.
     */
    val C_EVENT_CLICK_COMMUNITY_ALL = Event("c_event_click_community_all")
    val C_EVENT_COMMUNITY_TOPIC_SHOW = Event("c_event_community_topic_show")
    val C_EVENT_COMMUNITY_TOPIC_CLICK = Event("c_event_community_topic_click")
    val C_EVENT_CLICK_COMMUNITY_MAIN_LIKE_CLICK = Event("c_event_click_community_main_like_click")
    val C_EVENT_CLICK_COMMUNITY_MAIN_NOLIKE_CLICK = Event("c_event_click_community_main_nolike_click")
    val C_EVENT_CLICK_COMMUNITY_REPLAY_CLICK = Event("c_event_click_community_replay_click")
    val C_EVENT_CLICK_COMMUNITY_SEND_REPLAY_CLICK = Event("c_event_click_community_send_replay_click")
    val C_EVENT_COMMUNITY_REPLAY_DELETE = Event("c_event_community_replay_delete")
    val C_EVENT_COMMUNITY_MESSAGE_SHOW = Event("c_event_community_message_show")
    val C_EVENT_CLICK_COMMUNITY_MESSAGE_ITEM = Event("c_event_click_community_message_item")
    val C_EVENT_CLICK_COMMUNITY_PUBLISH = Event("c_event_click_community_publish")
    val C_EVENT_CLICK_PUBLISH_BACK = Event("c_event_click_publish_back")
    val C_EVENT_CLICK_PUBLISH_ADD_IMAGE = Event("c_event_click_publish_add_image")
    val C_EVENT_CLICK_PUBLISH_SEND = Event("c_event_click_publish_send")
    val C_EVENT_TOPIC_PUBLISH_SUCCESS = Event("c_event_topic_publish_success")
    val C_EVENT_COMMUNITY_TOPIC_DELETE = Event("c_event_community_topic_delete")
    val C_EVENT_INFORM_SUBMIT = Event("c_event_inform_submit")
    /**
     * The two launch-intercept strings share c_event_mw_launch_intercept_ and end in sys_version
     * and interceptor.
     */
    val C_EVENT_MW_LAUNCH_INTERCEPT_SYS_VERSION = Event("c_event_mw_launch_intercept_sys_version")
    val C_EVENT_MW_LAUNCH_INTERCEPT_INTERCEPTOR = Event("c_event_mw_launch_intercept_interceptor")
    val C_EVENT_VIP_PLUS_PAY_RESULT = Event("c_event_vip_plus_pay_result")
    val C_EVENT_VIP_PLUS_STATUS = Event("c_event_vip_plus_status")
    val C_EVENT_SET_ACCOUNT = Event("c_event_set_account")
    val C_UGC_MY_BUILD_ITEM_NAME_CLICK = Event("c_ugc_my_build_item_name_click")
    val C_UGC_MY_BUILD_RENAME_SHOW = Event("c_ugc_my_build_rename_show")
    val C_UGC_MY_BUILD_RENAME_CLICK = Event("c_ugc_my_build_rename_click")
    val C_EVENT_FIRST_TS_LAUNCH_RESULTS = Event("c_event_first_ts_launch_results")
    val C_MGS_ROOM_FRIEND_STATUS = Event("c_mgs_room_friend_status")
    val C_MGS_UI_SHOW = Event("c_mgs_ui_show")
    val C_EVENT_SHARE_AVATAR = Event("c_event_share_avatar")
    val C_EVENT_SHARE_AVATAR_WAY = Event("c_event_share_avatar_way")
    val C_EVENT_SHARE_AVATAR_RESULT = Event("c_event_share_avatar_result")
    val C_EVENT_OPERATION_POSITION_CLICK = Event("c_event_operation_position_click")
    val C_EVENT_MGS_LEAVE_ROOM = Event("c_event_mgs_leave_room")
    val C_EVENT_MGS_JOIN_ROOM_ERROR = Event("c_event_mgs_join_room_error")
    val C_UGC_CREATE_NUM = Event("c_ugc_create_num")
    val C_UGC_CREATE_TEMPLATE_CLICK = Event("c_ugc_create_template_click")
    /**
     * The trailing // comments on these create-click lines attach to nothing beyond their own
     * line. The copy entry among them has none.
     */
    val C_UGC_CREATE_EDIT_CLICK = Event("c_ugc_create_edit_click")//点击编辑按钮
    val C_UGC_CREATE_PLAY_CLICK = Event("c_ugc_create_play_click")//点击试玩按钮
    val C_UGC_CREATE_SET_CLICK = Event("c_ugc_create_set_click")//点击设置按钮
    val C_UGC_CREATE_SET_COPY_CLICK = Event("c_ugc_create_set_copy_click")
    val C_UGC_CREATE_SET_DELETE_CLICK = Event("c_ugc_create_set_delete_click")//点击删除按钮
    val C_UGC_CREATE_DELETE_SHOW = Event("c_ugc_create_delete_show")
    val C_UGC_CREATE_DELETE_CONFIRM_CLICK = Event("c_ugc_create_delete_confirm_click")
    val C_UGC_CREATE_DELETE_CANCEL_CLICK = Event("c_ugc_create_delete_cancel_click")
    /**
     * view_click_dress starts with view_, a prefix shared here only with view_click_moments
     * further down.
     */
    val VIEW_CLICK_DRESS = Event("view_click_dress")
    val C_PING_TIME = Event("c_ping_time")
    val C_ECHO_TIME = Event("c_echo_time")
    val C_UGC_DETAIL_PAGE_SHOW = Event("c_ugc_detail_page_show")
    val C_UGC_DETAIL_PAGE_CLICK = Event("c_ugc_detail_page_click")
    val C_UGC_DETAIL_PAGE_LIKE = Event("c_ugc_detail_page_like")
    val C_UGC_DETAIL_PAGE_PROFILE = Event("c_ugc_detail_page_profile")
    val C_UGC_DETAIL_PAGE_DRAFT = Event("c_ugc_detail_page_draft")
    val C_UGC_DETAIL_PAGE_DRAFT_CONFIRM_CLICK = Event("c_ugc_detail_page_draft_confirm_click")
    val C_UGC_DETAIL_PAGE_DRAFT_CANCEL_CLICK = Event("c_ugc_detail_page_draft_cancel_click")
    val C_UGC_TEMPLATE_TAB_PAGE_CLICK = Event("c_ugc_template_tab_page_click")
    val C_UGC_TEMPLATE_TAB_PAGE_SHOW = Event("c_ugc_template_tab_page_show")
    val C_UGC_TEMPLATE_PAGE_LIST_SHOW = Event("c_ugc_template_page_list_show")
    val C_UGC_TEMPLATE_PAGE_LIST_CLICK = Event("c_ugc_template_page_list_click")
    val C_UGC_CREATE_TIPS_SHOW = Event("c_ugc_create_tips_show")
    val C_UGC_CREATE_DETAIL_CLICK = Event("c_ugc_create_detail_click")
    val C_UGC_CREATE_PRODUCTION_SHOW = Event("c_ugc_create_production_show")
    val HOME_BANNER_SHOW = Event("home_banner_show")
    val HOME_BANNER_CLICK = Event("home_banner_click")
    val EVENT_GAME_AVATAR_END = Event("event_game_avatar_end")
    /**
     * This dialog pair adds _upgrade_click to engine_version_no_match_dialog_show to form the
     * second string.
     */
    val ENGINE_VERSION_NO_MATCH_DIALOG_SHOW = Event("engine_version_no_match_dialog_show")
    val ENGINE_VERSION_NO_MATCH_DIALOG_SHOW_UPGRADE_CLICK = Event("engine_version_no_match_dialog_show_upgrade_click")
    /**
     * The voice strings carry c_mgs_voice_, while the all-mute entry after them starts with
     * mgs_all_voice_ and has no c_.
     */
    val C_MGS_VOICE_OPEN_CLICK = Event("c_mgs_voice_open_click")
    val C_MGS_VOICE_CLOSE_CLICK = Event("c_mgs_voice_close_click")
    val C_MGS_VOICE_TIME = Event("c_mgs_voice_time")
    val C_MGS_VOICE_MUTE_CLICK = Event("c_mgs_voice_mute_click")
    val C_MGS_VOICE_UNMUTE_CLICK = Event("c_mgs_voice_unmute_click")
    val MGS_ALL_VOICE_MUTE_CLICK = Event("mgs_all_voice_mute_click")
    /**
     * The chatroom strings keep creatroom as written in both the show and publish entries. The
     * allroom strings reuse that form for their create-room click.
     */
    val EVENT_CLICK_CHATROOM_ROOMCARD = Event("event_click_chatroom_roomcard")
    val EVENT_SHOW_CHATROOM_ROOMCARD = Event("event_show_chatroom_roomcard")
    val EVENT_SHOW_CHATROOM_ROOMCARDDETAIL = Event("event_show_chatroom_roomcarddetail")
    val EVENT_CLICK_CHATROOM_ROOMCARDDETAIL_ENTER = Event("event_click_chatroom_roomcarddetail_enter")
    val EVENT_SHOW_CHATROOM = Event("event_show_chatroom")
    val EVENT_CLICK_CHATROOM_BUTTON_ALLROOM = Event("event_click_chatroom_button_allroom")
    val EVENT_SHOW_CREATROOM = Event("event_show_creatroom")
    val EVENT_CLICK_CREATROOM_BUTTON_PUBLISH = Event("event_click_creatroom_button_publish")
    val EVENT_SHOW_ALLROOM = Event("event_show_allroom")
    val EVENT_CLICK_ALLROOM_BUTTON_CREATROOM = Event("event_click_allroom_button_creatroom")
    val EVENT_AVATAR_DESIGN = Event("event_avatar_design")
    /**
     * The role strings start with event_role_ apart from the pre-load entry, which begins with
     * event_start_role_. The role_token_distinct_event string near the end of the object differs
     * from event_role_token_distinct here.
     */
    val EVENT_START_ROLE_PRE_LOAD = Event("event_start_role_pre_load")
    val EVENT_ROLE_R_PROCESS_RESULT = Event("event_role_r_process_result")
    val EVENT_ROLE_R_PROCESS_FILTER = Event("event_role_r_process_filter")
    val EVENT_ROLE_GAME_ID_API_RESULT = Event("event_role_game_id_api_result")
    val EVENT_ROLE_GAME_ID_SYNC = Event("event_role_game_id_sync")
    val EVENT_ROLE_TOKEN_RESULT = Event("event_role_token_result")
    val EVENT_ROLE_TOKEN_DISTINCT = Event("event_role_token_distinct")
    /**
     * mwLaunchVerdict is camelCase in Kotlin and reads as getMwLaunchVerdict() from Java. Its
     * string is mw_launch_verdict.
     */
    val mwLaunchVerdict = Event("mw_launch_verdict")
    val EVENT_ROLE_GAME_ID_RESULT = Event("event_role_game_id_result")
    val EVENT_ROLE_DO_LOAD = Event("event_role_do_load")
    val MGS_MESSAGE_SEND_FAIL = Event("mgs_message_send_fail")
    val EVENT_VISITOR_LOGIN_UPDATE = Event("event_visitor_login_update")
    /**
     * The voice-chat age dialog has show, cancel and check strings. The profile age confirm after
     * them uses the separate prefix profile_edit_age_.
     */
    val VOICE_CHAT_AGE_DIALOG_SHOW = Event("voice_chat_age_dialog_show")
    val VOICE_CHAT_AGE_DIALOG_CANCEL_CLICK = Event("voice_chat_age_dialog_cancel_click")
    val VOICE_CHAT_AGE_DIALOG_CHECK_CLICK = Event("voice_chat_age_dialog_check_click")
    val PROFILE_EDIT_AGE_CONFIRM = Event("profile_edit_age_confirm")
    val GAME_FIVE_PICTURE_MORE_CLICK = Event("game_five_picture_more_click")
    val EVENT_LAUNCH_GAME_RESULT = Event("event_launch_game_result")
    val PROFILE_ACCOUNT_VERIFIED_ICON_CLICK = Event("profile_account_verified_icon_click")
    /**
     * Six party_friends_ strings cover show, slide and user, chat, profile and join clicks. The
     * add-friends entry among them has no party_ prefix.
     */
    val PARTY_FRIENDS_SHOW = Event("party_friends_show")
    val PARTY_FRIENDS_SLIDE = Event("party_friends_slide")
    val PARTY_FRIENDS_USER_CLICK = Event("party_friends_user_click")
    val ADD_FRIENDS_CLICK = Event("add_friends_click")
    val PARTY_FRIENDS_CHAT_CLICK = Event("party_friends_chat_click")
    val PARTY_FRIENDS_VIEW_PROFILE_CLICK = Event("party_friends_view_profile_click")
    val PARTY_FRIENDS_JOIN_CLICK = Event("party_friends_join_click")
    val EVENT_NOTICE_SEND_MESSAGE_SHOW = Event("event_notice_send_message_show")
    val EVENT_NOTICE_CLICK_SEND_MESSAGE = Event("event_notice_click_send_message")
    val EVENT_NOTICE_SEND_MESSAGE_READ = Event("event_notice_send_message_read")
    val EVENT_NOTICE_SEND_MESSAGE_CLICK_JUMP = Event("event_notice_send_message_click_jump")

    //意见反馈
    val EVENT_SETTING_FEEDBACK_CLICK = Event("event_setting_feedback_click")
    /**
     * event_feedback_show_page and event_feedback_page_show are two distinct strings that differ
     * only in word order.
     */
    val EVENT_FEEDBACK_CLICK = Event("event_feedback_click")
    val EVENT_FEEDBACK_SHOW_PAGE = Event("event_feedback_show_page")
    val EVENT_FEEDBACK_PAGE_SHOW = Event("event_feedback_page_show")
    val EVENT_FEEDBACK_SUBMIT_CLICK = Event("event_feedback_submit_click")
    val REPORT_LIVE_ROOM = Event("report_live_room")
    val REPORT_MGS_USER_CARD_CLICK = Event("report_mgs_user_card_click")
    val UGC_TEMPLATE_FAIL = Event("ugc_template_fail")
    val C_NOTIFICATION_SETTING_CLICK = Event("c_notification_setting_click")
    val EVENT_NOTIFICATION_APPLICATION = Event("event_notification_application")
    val EVENT_NOTIFICATION_SWITCH = Event("event_notification_switch")
    val EVENT_LOADING_AVATAR_FAILSHOW = Event("event_loading_avatar_failshow")
    val EVENT_LOADING_AVATAR_FAILCLICK = Event("event_loading_avatar_failclick")
    /**
     * The community feed strings use community_, post_, feed_post_ and add_post_ prefixes. The two
     * video play-time strings differ only by the feed_ prefix.
     */
    val COMMUNITY_FEED_SHOW = Event("community_feed_show")
    val COMMUNITY_POST_SHOW = Event("community_post_show")
    val COMMUNITY_POST_CLICK = Event("community_post_click")
    val COMMUNITY_ADD_POST_CLICK = Event("community_add_post_click")
    val POST_DETAIL_SHOW = Event("post_detail_show")
    val POST_VIEW_PICTURE = Event("post_view_picture")
    val POST_VIEW_VIDEO = Event("post_view_video")
    val POST_VIDEO_PLAY_TIME = Event("post_video_play_time")
    val FEED_POST_VIDEO_PLAY_TIME = Event("feed_post_video_play_time")
    val POST_LIKE_CLICK = Event("post_like_click")
    val POST_REPLY_LIKE_CLICK = Event("post_reply_like_click")
    val POST_REPLY_SEND = Event("post_reply_send")
    val POST_SHOW_REPLIES_CLICK = Event("post_show_replies_click")
    val ADD_POST_COMPLETE = Event("add_post_complete")
    val FOLLOW_CLICK = Event("follow_click")
    val C_DSHOME_ENTRY_SHOW = Event("c_dshome_entry_show")
    val C_DSHOME_ENTRY_CLICK = Event("c_dshome_entry_click")
    val C_DSHOME_DETAIL_CLICK = Event("c_dshome_detail_click")
    val EVENT_MW_TS_INCOMPATIBLE_SHOW = Event("event_mw_ts_incompatible_show")
    /**
     * The onboarding strings use the create_avatar_, nickname_page_ and birthday_page_ prefixes,
     * each ending in a click.
     */
    val CREATE_AVATAR_NEXT_CLICK = Event("create_avatar_next_click")
    val CREATE_AVATAR_PAGE_SKIP_CLICK = Event("create_avatar_page_skip_click")
    val NICKNAME_PAGE_RANDOM_CLICK = Event("nickname_page_random_click")
    val NICKNAME_PAGE_NEXT_CLICK = Event("nickname_page_next_click")
    val BIRTHDAY_PAGE_PLAY_CLICK = Event("birthday_page_play_click")
    /**
     * ugc_create_entry_entry repeats entry in the string as written.
     */
    val UGC_CREATE_ENTRY_ENTRY = Event("ugc_create_entry_entry")
    val UGC_CREATE_ENTRY_GUIDE_SHOW = Event("ugc_create_entry_guide_show")
    val UGC_CREATE_GUIDE_POPUP_SHOW = Event("ugc_create_guide_popup_show")
    val UGC_CREATE_GUIDE_POPUP_CLICK = Event("ugc_create_guide_popup_click")
    /**
     * Three avatartab strings share c_event_ and differ in show, end and show_result.
     */
    val C_EVENT_SHOW_AVATARTAB = Event("c_event_show_avatartab")
    val C_EVENT_END_AVATARTAB = Event("c_event_end_avatartab")
    val C_EVENT_SHOW_AVATARTAB_RESULT = Event("c_event_show_avatartab_result")
    val VIEW_CLICK_MOMENTS = Event("view_click_moments")
    val EVENT_FEED_CLICK_MOMENTS = Event("event_feed_click_moments")
    val EVENT_MOMENTS_TEMPLATE_SHOW = Event("event_moments_template_show")
    val EVENT_MOMENTS_TEMPLATE_CLICK = Event("event_moments_template_click")
    val EVENT_MOMENTS_SHARE = Event("event_moments_share")
    val EVENT_MOMENTS_SAVE = Event("event_moments_save")
    val EVENT_NOTIFICATION_APPLICATION_SHOW = Event("event_notification_application_show")
    val ADD_POST_SHOW = Event("add_post_show")
    val EVENT_DEVICE_NOTIFICATION_STATE = Event("event_device_notification_state")
    /**
     * Six strings share event_chatroom_ugc_template_ and cover enter click, choose, popup show,
     * delete and edit clicks, and delete success.
     */
    val EVENT_CHATROOM_UGC_TEMPLATE_ENTER_CLICK = Event("event_chatroom_ugc_template_enter_click")
    val EVENT_CHATROOM_UGC_TEMPLATE_CHOOSE = Event("event_chatroom_ugc_template_choose")
    val EVENT_CHATROOM_UGC_TEMPLATE_POPUP_SHOW = Event("event_chatroom_ugc_template_popup_show")
    val EVENT_CHATROOM_UGC_TEMPLATE_DELETE_CLICK = Event("event_chatroom_ugc_template_delete_click")
    val EVENT_CHATROOM_UGC_TEMPLATE_EDIT_CLICK = Event("event_chatroom_ugc_template_edit_click")
    val EVENT_CHATROOM_UGC_TEMPLATE_DELETE_SUCCESS = Event("event_chatroom_ugc_template_delete_success")
    val UGC_DETAIL_PAGE_REVIEW_SHOW = Event("ugc_detail_page_review_show")
    val UGC_DETAIL_PAGE_REVIEW_CLICK = Event("ugc_detail_page_review_click")
    val UGC_GAME_REVIEW_PUBLISH_SUCCESS = Event("ugc_game_review_publish_success")
    val UGC_DETAIL_SUBPAGE_REVIEW_CLICK = Event("ugc_detail_subpage_review_click")
    val UGC_DETAIL_PAGE_REVIEW_COLLAPSE_CLICK = Event("ugc_detail_page_review_collapse_click")
    /**
     * replise here and in the matching library string further down is kept as written.
     */
    val UGC_DETAIL_PAGE_REVIEW_REPLISE_CLICK = Event("ugc_detail_page_review_replise_click")
    val UGC_GAME_REVIEW_REPLAY_CLICK = Event("ugc_game_review_replay_click")
    val UGC_GAME_REVIEW_SET_SHOW = Event("ugc_game_review_set_show")
    val UGC_GAME_REVIEW_TOP_CLICK = Event("ugc_game_review_top_click")
    val UGC_GAME_REVIEW_COPY_CLICK = Event("ugc_game_review_copy_click")
    val UGC_GAME_REVIEW_DELETE_SUCCESS = Event("ugc_game_review_delete_success")
    val UGC_GAME_REVIEW_REPORT_SUCCESS = Event("ugc_game_review_report_success")
    val UGC_GAME_REVIEW_LIKE_CLICK = Event("ugc_game_review_like_click")
    val UGC_GAME_REVIEW_SORT_CLICK = Event("ugc_game_review_sort_click")
    val UGC_GAME_REVIEW_PROMPT_POPUP_SHOW = Event("ugc_game_review_prompt_popup_show")
    val UGC_GAME_REVIEW_PROMPT_POPUP_CLICK = Event("ugc_game_review_prompt_popup_click")
    /**
     * These four strings use c_game_review_, not the ugc_game_review_ prefix just above. expends
     * is kept as written in the third.
     */
    val C_GAME_REVIEW_REPLIES_CLICK = Event("c_game_review_replies_click")
    val C_GAME_REVIEW_REPLIES_SUCCESS = Event("c_game_review_replies_success")
    val C_GAME_REVIEW_SHOW_EXPENDS_REPLIES_CLICK = Event("c_game_review_show_expends_replies_click")
    val C_GAME_REVIEW_SHOW_MORE_REPLIES_CLICK = Event("c_game_review_show_more_replies_click")
    /**
     * The dynamic-link pair adds _failed to event_dynamic_link_process to form the second string.
     */
    val EVENT_DYNAMIC_LINK_PROCESS = Event("event_dynamic_link_process")
    val EVENT_DYNAMIC_LINK_PROCESS_FAILED = Event("event_dynamic_link_process_failed")
    val EVENT_PUBLISH_POST_JUMP = Event("event_publish_post_jump")
    val EVENT_PUBLISH_RULE_JUMP = Event("event_publish_rule_jump")
    /**
     * Six event_gpark_ strings cover pay result, complete-account show and click, and pay-coin
     * show, click and success.
     */
    val EVENT_GPARK_PAY_RESULT = Event("event_gpark_pay_result")
    val EVENT_GPARK_COMPLETE_ACCOUNT_SHOW = Event("event_gpark_complete_account_show")
    val EVENT_GPARK_COMPLETE_ACCOUNT_CLICK = Event("event_gpark_complete_account_click")
    val EVENT_GPARK_PAY_COIN_SHOW = Event("event_gpark_pay_coin_show")
    val EVENT_GPARK_PAY_COIN_CLICK = Event("event_gpark_pay_coin_click")
    val EVENT_GPARK_PAY_COIN_SUCCESS = Event("event_gpark_pay_coin_success")
    /**
     * The video-feed strings mix community_video_, event_on_click_video_ and
     * c_event_game_feed_video_.
     */
    val COMMUNITY_VIDEO_FEED_SHOW = Event("community_video_feed_show")
    val EVENT_ON_CLICK_VIDEO_PAUSE = Event("event_on_click_video_pause")
    val EVENT_ON_CLICK_VIDEO_RESUME = Event("event_on_click_video_resume")
    val COMMUNITY_VIDEO_SLIDE_NEXT_VIDEO = Event("community_video_slide_next_video")
    val COMMUNITY_VIDEO_SLIDE_PREVIOUS_VIDEO = Event("community_video_slide_previous_video")
    val COMMUNITY_VIDEO_SHOW_FAILED_REASON = Event("community_video_show_failed_reason")
    val C_EVENT_GAME_FEED_VIDEO_SHOW = Event("c_event_game_feed_video_show")
    val C_EVENT_GAME_FEED_VIDEO_CLICK = Event("c_event_game_feed_video_click")
    val EVENT_CLICK_VIDEO_COMMENT = Event("event_click_video_comment")
    val EVENT_ON_CLICK_VIDEO_AUTHOR_AVATAR = Event("event_on_click_video_author_avatar")
    val EVENT_CLICK_VIDEO_PROGRESS = Event("event_click_video_progress")
    /**
     * The preload strings form a start, success and failed triple under video_preload_.
     */
    val VIDEO_PRELOAD_START = Event("video_preload_start")
    val VIDEO_PRELOAD_SUCCESS = Event("video_preload_success")
    val VIDEO_PRELOAD_FAILED = Event("video_preload_failed")
    /**
     * This entry and the tab-show-push string after it are separate literals. The push variant
     * extends c_im_messages_tab_show from the chat entries above.
     */
    val FCM_PUSH_CLICK = Event("fcm_push_click")
    val C_IM_MESSAGES_TAB_SHOW_PUSH = Event("c_im_messages_tab_show_push")
    val EVENT_SHOW_FRIEND_REQUEST = Event("event_show_friend_request")
    val EVENT_SHOW_CONVERSATION = Event("event_show_conversation")
    val MGS_MW_SETTINGS_CLICK = Event("mgs_mw_settings_click")
    val C_ENTER_TAB = Event("c_enter_tab")

    /**语言设置 菜单点击 */
    val SETTINGS_LANGUAGE_CLICK = Event("settings_language_click")

    /**语言设置 具体语言点击  */
    val SETTINGS_LANGUAGE_CHOOSE = Event("settings_language_choose")

    /**tryon 分享 */
    val EVENT_TRYON_SHARE_CLICK = Event("event_tryon_share_click")

    /**从profile进入tryon */
    val EVENT_PROFILE_TRYON_CLICK = Event("event_profile_tryon_click")

    /**community展示tryon按钮 */
    val EVENT_COMMUNITY_TRYON_SHOW = Event("event_community_tryon_show")

    /**在community点击tryon按钮 */
    val EVENT_COMMUNITY_TRYON_CLICK = Event("event_community_tryon_click")
    /**
     * The decoration-permission strings differ in prefix: event_post_ for the first and set_ for
     * the third.
     */
    val EVENT_POST_DECORATION_PERMISSION_CLICK = Event("event_post_decoration_permission_click")
    val EVENT_POST_CREATE_AVATAR_CLICK = Event("event_post_create_avatar_click")
    val SET_DECORATION_PERMISSION_CLICK = Event("set_decoration_permission_click")
    /**
     * The c_feed_ strings split into item show and click and three c_feed_video_ entries. They are
     * distinct from the ugc_feed_item_ strings further down.
     */
    val C_FEED_ITEM_SHOW = Event("c_feed_item_show")
    val C_FEED_ITEM_CLICK = Event("c_feed_item_click")
    val C_FEED_VIDEO_CLICK_MORE = Event("c_feed_video_click_more")
    val C_FEED_VIDEO_CLICK_BACK = Event("c_feed_video_click_back")
    val C_FEED_VIDEO_PAGE_SHOW = Event("c_feed_video_page_show")
    val POST_FEED_FOLLOW = Event("post_feed_follow")
    val COMMUNITY_VIDEO_FEED_BACK = Event("community_video_feed_back")
    val HALFSCREEN_MOMENTS_CLICK = Event("halfscreen_moments_click")
    val HALFSCREEN_UGCLIST_CLICK = Event("halfscreen_ugclist_click")
    val HALFSCREEN_GAMELIST_CLICK = Event("halfscreen_gamelist_click")

    /*****-------subscription------****/
    val C_SUBSCRIBE_CLICK = Event("c_subscribe_click")
    val EVENT_GPARK_PERSONAL_SUB_SHOW = Event("event_gpark_personal_sub_show")
    val EVENT_GPARK_PERSONAL_SUB_CLICK = Event("event_gpark_personal_sub_click")
    val EVENT_GPARK_SUBSCRIPTION_PAY_RESULT = Event("event_gpark_subscription_pay_result")
    val EVENT_GPARK_SUB_SEE_SHOW = Event("event_gpark_sub_see_show")
    val EVENT_GPARK_SUB_SEE_CLICK = Event("event_gpark_sub_see_click")
    val EVENT_PAGE_STARTUP_MONITOR = Event("event_page_startup_monitor")
    /**
     * The mode and tag strings carry no prefix. The tag-page follow and community recommend
     * entries extend them with their own words.
     */
    val MODE_SELECT_CLICK = Event("mode_select_click")
    val MODE_PAGE_SHOW = Event("mode_page_show")
    val TAG_CLICK = Event("tag_click")
    val TAG_PAGE_FOLLOW = Event("tag_page_follow")
    val COMMUNITY_TAG_RECOMMEND = Event("community_tag_recommend")
    /**
     * The three style clicks share event_style_ and end in delete, like and tryon.
     */
    val EVENT_STYLE_DELETE_CLICK = Event("event_style_delete_click")
    val EVENT_STYLE_LIKE_CLICK = Event("event_style_like_click")
    val EVENT_STYLE_TRYON_CLICK = Event("event_style_tryon_click")
    /**
     * These four avatar tab and popup strings each use a different prefix: avatar_tab_event_,
     * page_show_ and event_click_.
     */
    val AVATAR_TAB_EVENT_CLICK = Event("avatar_tab_event_click")
    val AVATAR_TAB_EVENT_SHOW = Event("avatar_tab_event_show")
    val PAGE_SHOW_AVATAR_POPUP = Event("page_show_avatar_popup")
    val EVENT_CLICK_AVATAR_POPUP = Event("event_click_avatar_popup")

    /***点击X按钮关闭形象保存弹窗*/
    val EVENT_CLICK_AVATAR_POPCLOSE = Event("event_click_avatar_popclose")
    /**
     * The search strings use event_search_ for show, trigger and result, and search_ for the back,
     * item-show and item-click entries.
     */
    val EVENT_SEARCH_SHOW = Event("event_search_show")
    val EVENT_SEARCH_TRIGGER = Event("event_search_trigger")

    //搜索结果页曝光
    val EVENT_SEARCH_RESULT = Event("event_search_result")

    //点击返回按钮
    val SEARCH_BACK_CLICK = Event("search_back_click")
    val INTERNAL_VIDEO_PUBLISH_CLICK = Event("internal_video_publish_click")
    /**
     * Eight add_post_ strings here cover tag, game, game-list, remove-card, media and
     * publish-success actions. The add_post_show and add_post_complete entries declared earlier
     * share the prefix.
     */
    val ADD_POST_ADD_TAG_CLICK = Event("add_post_add_tag_click")
    val ADD_POST_ADD_GAME_CLICK = Event("add_post_add_game_click")
    val ADD_POST_GAME_LIST_ADD_GAME_CLICK = Event("add_post_game_list_add_game_click")
    val ADD_POST_GAME_LIST_REMOVE_CLICK = Event("add_post_game_list_remove_click")
    val ADD_POST_GAME_LIST_CONFIRM_CLICK = Event("add_post_game_list_confirm_click")
    val ADD_POST_REMOVE_GAME_CARD = Event("add_post_remove_game_card")
    val ADD_POST_ADD_MEDIA_CLICK = Event("add_post_add_media_click")
    val ADD_POST_PUBLISH_SUCCESS = Event("add_post_publish_success") // 发布成功
    /**
     * The sign_up_ strings cover a page show and three button clicks. The information entry
     * between them uses get_ instead.
     */
    val SIGN_UP_PAGE_SHOW = Event("sign_up_page_show")
    val SIGN_UP_GOOGLE_BUTTON_CLICK = Event("sign_up_google_button_click")
    val GET_GOOGLE_INFORMATION = Event("get_google_information")
    val SIGN_UP_GOOGLE_CLICK = Event("sign_up_google_click")
    /**
     * The three pre-download strings share event_ts_game_pre_download_ and end in open, starts and
     * success.
     */
    val EVENT_TS_GAME_PRE_DOWNLOAD_OPEN = Event("event_ts_game_pre_download_open")
    val EVENT_TS_GAME_PRE_DOWNLOAD_STARTS = Event("event_ts_game_pre_download_starts")
    val EVENT_TS_GAME_PRE_DOWNLOAD_SUCCESS = Event("event_ts_game_pre_download_success")
    val SIGN_UP_SIGN_UP_CLICK = Event("sign_up_sign_up_click")
    /**
     * Seven event_appbot_ strings run from show to profile here, and two more, playtime and reset,
     * appear further down.
     */
    val EVENT_APPBOT_SHOW = Event("event_appbot_show")
    val EVENT_APPBOT_ENTER = Event("event_appbot_enter")
    val EVENT_APPBOT_FILTER = Event("event_appbot_filter")
    val EVENT_APPBOT_FOLLOW = Event("event_appbot_follow")
    val EVENT_APPBOT_REPLY = Event("event_appbot_reply")
    val EVENT_APPBOT_CHAT = Event("event_appbot_chat")
    val EVENT_APPBOT_PROFILE = Event("event_appbot_profile")
    val WEB_VIEW_CRASH = Event("web_view_crash")
    val EVENT_MW_CALL_CLIENT = Event("event_mw_call_client")
    /**
     * The im_ups_ display and reply strings are separate from the im_ups_no_reminders_ pair that
     * appears later.
     */
    val IM_UPS_DISPLAY = Event("im_ups_display")
    val IM_UPS_REPLY_CLICK = Event("im_ups_reply_click")
    val QUICK_IM_SEND_BUTTON_CLICK = Event("quick_im_send_button_click")
    val IM_BUTTON_CLICK = Event("im_button_click")
    val FRIEND_BUTTON_CLICK = Event("friend_button_click")
    val EVENT_APPBOT_PLAYTIME = Event("event_appbot_playtime")
    val EVENT_APPBOT_RESET = Event("event_appbot_reset")
    /**
     * The profile_ugc_ strings cover create, list and delete. The maps tab click and reward dialog
     * entries around them take their own tails.
     */
    val PROFILE_MAPS_TAB_CLICK = Event("profile_maps_tab_click")
    val PROFILE_UGC_CREATE = Event("profile_ugc_create")
    val PROFILE_UGC_LIST = Event("profile_ugc_list")
    val PROFILE_UGC_DELETE = Event("profile_ugc_delete")
    val PROFILE_GET_REWARD_DIALOG_SHOW = Event("profile_get_reward_dialog_show")
    /**
     * drabero is kept as written in this string.
     */
    val UGC_DRABERO_LIKE_CLICK = Event("ugc_drabero_like_click")
    val PROFILE_LINK_CLICK = Event("profile_link_click")
    val PROFILE_LINK_SHOW = Event("profile_link_show")
    val EVENT_FOLLOW_CREATOR_SHOW = Event("event_follow_creator_show")
    val EVENT_FOLLOW_UGC_SHOW = Event("event_follow_ugc_show")
    val UGC_FOLLOW_FEED_ITEM_CLICK = Event("ugc_follow_feed_item_click")
    val UGC_TAB_EVENT_SHOW = Event("ugc_tab_event_show")
    val UGC_TAB_EVENT_CLICK = Event("ugc_tab_event_click")
    /**
     * The two creator-tag strings share event_star_creator_ and end in show and tag_click.
     */
    val EVENT_STAR_CREATOR_SHOW = Event("event_star_creator_show")//创作标签曝光
    val EVENT_STAR_CREATOR_TAG_CLICK = Event("event_star_creator_tag_click")//创作标签点击
    val EVENT_PARTY_MANAGEPAGE_SHOW = Event("event_party_managepage_show")
    val EVENT_PARTY_MANAGEPAGE_DELETE_RESULT = Event("event_party_managepage_delete_result")
    /**
     * The storage-cleanup pair adds _contrast to event_mw_storage_auto_cleanup to form the second
     * string.
     */
    val EVENT_MW_STORAGE_AUTO_CLEANUP = Event("event_mw_storage_auto_cleanup")
    val EVENT_MW_STORAGE_AUTO_CLEANUP_CONTRAST = Event("event_mw_storage_auto_cleanup_contrast")
    /**
     * The ugc_ feed strings come in item show and click pairs, with and without recommend_. The
     * category click between them writes categoryid as one word.
     */
    val UGC_FEED_ITEM_SHOW = Event("ugc_feed_item_show")
    val UGC_FEED_ITEM_CLICK = Event("ugc_feed_item_click")
    val UGC_CATEGORYID_CLICK = Event("ugc_categoryid_click")
    val UGC_RECOMMEND_FEED_ITEM_SHOW = Event("ugc_recommend_feed_item_show")
    val UGC_RECOMMEND_FEED_ITEM_CLICK = Event("ugc_recommend_feed_item_click")
    val IM_UPS_NO_REMINDERS_SHOW = Event("im_ups_no_reminders_show")
    val IM_UPS_NO_REMINDERS_CLICK = Event("im_ups_no_reminders_click")
    val NO_REMINDERS_TOAST_SHOW = Event("no_reminders_toast_show")
    val SETTING_IM_REMINDERS_SWITCH_CLICK = Event("setting_im_reminders_switch_click")
    val AI_BOT_AVATAR_GENERATED_PAGE_CLICK_BACK = Event("ai_bot_avatar_generated_page_click_back")
    /**
     * Six strings share c_se_api_request_time_le and carry 80, 100, 120, 140, 160 and 180. The
     * number is part of each literal, so a new threshold needs a new entry.
     */
    val C_SE_API_REQUEST_TIME_LE80 = Event("c_se_api_request_time_le80")
    val C_SE_API_REQUEST_TIME_LE100 = Event("c_se_api_request_time_le100")
    val C_SE_API_REQUEST_TIME_LE120 = Event("c_se_api_request_time_le120")
    val C_SE_API_REQUEST_TIME_LE140 = Event("c_se_api_request_time_le140")
    val C_SE_API_REQUEST_TIME_LE160 = Event("c_se_api_request_time_le160")
    val C_SE_API_REQUEST_TIME_LE180 = Event("c_se_api_request_time_le180")
    /**
     * The explicit public on these four entries matches Kotlin's default visibility, so they are
     * exposed exactly like their neighbours.
     */
    public val ROLE_SAVE_SHARE = Event("role_save_share")
    public val ROLE_SAVE_CLOSE = Event("role_save_close")
    public val ROLE_SAVE_SHARE_CLICK = Event("role_save_share_click")
    public val ROLE_SAVE_SHARE_RESULT = Event("role_save_share_result")
    /**
     * The notification dialog strings come in show and click pairs under app_firstpage_,
     * post_interact_push_ and chat_push_. The steer set adds an off_click string.
     */
    val APP_FIRSTPAGE_NOTIFICATION_DIALOG_SHOW = Event("app_firstpage_notification_dialog_show")
    val APP_FIRSTPAGE_NOTIFICATION_DIALOG_CLICK = Event("app_firstpage_notification_dialog_click")
    val POST_INTERACT_PUSH_NOTIFICATIONS_DIALOG_SHOW = Event("post_interact_push_notifications_dialog_show")
    val POST_INTERACT_PUSH_NOTIFICATIONS_DIALOG_CLICK = Event("post_interact_push_notifications_dialog_click")
    val CHAT_PUSH_NOTIFICATIONS_DIALOG_SHOW = Event("chat_push_notifications_dialog_show")
    val CHAT_PUSH_NOTIFICATIONS_DIALOG_CLICK = Event("chat_push_notifications_dialog_click")
    val CHAT_PUSH_NOTIFICATIONS_STEER_SHOW = Event("chat_push_notifications_steer_show")
    val CHAT_PUSH_NOTIFICATIONS_STEER_CLICK = Event("chat_push_notifications_steer_click")
    val CHAT_PUSH_NOTIFICATIONS_STEER_OFF_CLICK = Event("chat_push_notifications_steer_off_click")
    val EVENT_ACCLAIM_UPS_SHOW = Event("event_acclaim_ups_show")
    val EVENT_ACCLAIM_UPS_CLICK = Event("event_acclaim_ups_click")
    /**
     * Nine ai_bot_ strings cover create, gender, limit, avatar and character steps. The
     * generated-page back click declared earlier shares the prefix.
     */
    val AI_BOT_CREATE_CLICK = Event("ai_bot_create_click")
    val AI_BOT_GENDER_CLICK_START = Event("ai_bot_gender_click_start")
    val AI_BOT_GENDER_CLICK_CLOSE = Event("ai_bot_gender_click_close")
    val AI_BOT_GENERATE_LIMIT_EXPOSURE = Event("ai_bot_generate_limit_exposure")
    val AI_BOT_AVATAR_PAGE_CLICK = Event("ai_bot_avatar_page_click")
    val AI_BOT_AVATAR_GENERATED_PAGE_CLICK_NEXT = Event("ai_bot_avatar_generated_page_click_next")
    val AI_BOT_AVATAR_CONFIRM_PAGE_CLICK_NEXT = Event("ai_bot_avatar_confirm_page_click_next")
    val AI_BOT_CHARACTER_PAGE_CLICK_AI_WRITER = Event("ai_bot_character_page_click_ai_writer")
    val AI_BOT_CHARACTER_PAGE_CLICK_GENERATE = Event("ai_bot_character_page_click_generate")
    val SIGN_UP_GOOGLE_REQUEST_API_FAIL = Event("sign_up_google_request_api_fail")
    val EVENT_FEED_COLD_START_SHOW = Event("event_feed_cold_start_show")
    /**
     * The iap strings share event_iap_ and split into time and google_pay sub-prefixes.
     */
    val EVENT_IAP_TIME_PAY_GET_BALANCE = Event("event_iap_time_pay_get_balance")
    val EVENT_IAP_TIME_SHOW_DIALOG = Event("event_iap_time_show_dialog")
    val EVENT_IAP_TIME_WEB_LOAD = Event("event_iap_time_web_load")
    val EVENT_IAP_GOOGLE_PAY_DIALOG_SHOW = Event("event_iap_google_pay_dialog_show")
    val EVENT_IAP_GOOGLE_PAY_ALL_TIME = Event("event_iap_google_pay_all_time")
    /**
     * The share strings mix event_share_ and event_moments_share_. event_moments_share_click here
     * is distinct from event_moments_share declared earlier.
     */
    val EVENT_SHARE_ACTIVE = Event("event_share_active")
    val EVENT_MOMENTS_SHARE_CLICK = Event("event_moments_share_click")
    val EVENT_MOMENTS_SHARE_RESULT = Event("event_moments_share_result")
    val EVENT_SHARE_CLICK = Event("event_share_click")
    val EVENT_SHARE_TYPE = Event("event_share_type")
    /**
     * Five event_create_tab_ strings: a plain click plus maps, moments, posts and design clicks.
     */
    val EVENT_CREATE_TAB_CLICK = Event("event_create_tab_click")
    val EVENT_CREATE_TAB_MAPS_CLICK = Event("event_create_tab_maps_click")
    val EVENT_CREATE_TAB_MOMENTS_CLICK = Event("event_create_tab_moments_click")
    val EVENT_CREATE_TAB_POSTS_CLICK = Event("event_create_tab_posts_click")
    val EVENT_CREATE_TAB_DESIGN_CLICK = Event("event_create_tab_design_click")
    /**
     * Three event_cb_revision_ strings end in create_ugc, detail_ugc and recommend_ugc.
     */
    val EVENT_CB_REVISION_CREATE_UGC = Event("event_cb_revision_create_ugc")
    val EVENT_CB_REVISION_DETAIL_UGC = Event("event_cb_revision_detail_ugc")
    val EVENT_CB_REVISION_RECOMMEND_UGC = Event("event_cb_revision_recommend_ugc")

    //搜索结果页卡片曝光
    val SEARCH_ITEM_SHOW = Event("search_item_show")
    val SEARCH_ITEM_CLICK = Event("search_item_click")

    val EVENT_NOTICE_GAME_CLICK = Event("event_notice_game_click")
    val HOMEPAGE_SETTING_CLICK = Event("homepage_setting_click")

    /**
     * The follow, fans and like list clicks share event_click_ and are separated only by blank
     * lines.
     */
    val SWITCH_EXPOSE_SOCIAL_LIST = Event("switch_expose_social_list")

    val EVENT_CLICK_FOLLOW_LIST = Event("event_click_follow_list")

    val EVENT_CLICK_FANS_LIST = Event("event_click_fans_list")

    val EVENT_CLICK_LIKE_LIST = Event("event_click_like_list")
    /**
     * The publish-connect dialog has show, close and confirm strings under
     * publish_connect_dialog_.
     */
    val PUBLISH_CONNECT_DIALOG_SHOW = Event("publish_connect_dialog_show")
    val PUBLISH_CONNECT_DIALOG_CLOSE = Event("publish_connect_dialog_close")
    val PUBLISH_CONNECT_DIALOG_CONFIRM = Event("publish_connect_dialog_confirm")
    /**
     * The backup strings use ugc_backup_, backup_profile_ and secondary_ prefixes. The
     * ugc_backup_event string near the end of the object is distinct from these.
     */
    val UGC_BACKUP_EXPOSURE = Event("ugc_backup_exposure")
    val UGC_BACKUP_CLICK = Event("ugc_backup_click")
    val BACKUP_PROFILE_EXPOSURE = Event("backup_profile_exposure")
    val BACKUP_PROFILE_CLICK = Event("backup_profile_click")
    val SECONDARY_BACKUP_PROFILE = Event("secondary_backup_profile")
    val UGC_BACKUP_RESULT = Event("ugc_backup_result")
    val USERMAPS_LIST_SHOW = Event("usermaps_list_show")
    val USERMAPS_LIST_CLICK = Event("usermaps_list_click")
    /**
     * entance is kept as written in this string.
     */
    val CHAT_ENTANCE_CLICK = Event("chat_entance_click")
    val ROBUX_ENTER = Event("robux_enter")
    val UGC_MY_PAGE_BANNER_SHOW = Event("ugc_my_page_banner_show")
    val UGC_MY_PAGE_BANNER_CLICK = Event("ugc_my_page_banner_click")
    /**
     * Three event_dailybonus_popup_ strings end in show, result and viewmore.
     */
    val EVENT_DAILYBONUS_POPUP_SHOW = Event("event_dailybonus_popup_show")
    val EVENT_DAILYBONUS_POPUP_RESULT = Event("event_dailybonus_popup_result")
    val EVENT_DAILYBONUS_POPUP_VIEWMORE = Event("event_dailybonus_popup_viewmore")
    val SE_UGC_CREATE_EDIT_START = Event("se_ugc_create_edit_start")
    /**
     * The library strings span library_, my_library_ and tab_material_library_ prefixes, covering
     * item, order, detail, material, review and design entries.
     */
    val TAB_MATERIAL_LIBRARY_SHOW = Event("tab_material_library_show")
    val LIBRARY_ITEM_SHOW = Event("library_item_show")
    val LIBRARY_ITEM_CLICK = Event("library_item_click")
    val LIBRARY_DEFAULT_ORDER_SHOW = Event("library_default_order_show")
    val LIBRARY_HOT_ORDER_SHOW = Event("library_hot_order_show")
    val LIBRARY_NEWEST_ORDER_SHOW = Event("library_newest_order_show")
    val LIBRARY_DETAIL_SHOW = Event("library_detail_show")
    val LIBRARY_ITEM_DETAIL_LIKE_CLICK = Event("library_item_detail_like_click")
    val LIBRARY_DETAIL_FOLLOW_CLICK = Event("library_detail_follow_click")
    val LIBRARY_DETAIL_SHARE_CLICK = Event("library_detail_share_click")
    /**
     * metarial is kept as written in the four material strings starting here.
     */
    val LIBRARY_METARIAL_TRYON_CLICK = Event("library_metarial_tryon_click")
    val LIBRARY_METARIAL_GET_CLICK = Event("library_metarial_get_click")
    val LIBRARY_METARIAL_EDIT_CLICK = Event("library_metarial_edit_click")
    val LIBRARY_METARIAL_EDIT_PAGE_SHOW = Event("library_metarial_edit_page_show")
    val LIBRARY_METARIAL_EDIT_PAGE_PUBLISH_CLICK = Event("library_metarial_edit_page_publish_click")
    val LIBRARY_USE_STEER_SHOW = Event("library_use_steer_show")
    val LIBRARY_ITEM_DETAIL_PAGE_REVIEW_CLICK = Event("library_item_detail_page_review_click")
    val LIBRARY_ITEM_REVIEW_PUBLISH_CLICK = Event("library_item_review_publish_click")
    val LIBRARY_ITEM_DETAIL_REVIEW_COLLAPSE_CLICK = Event("library_item_detail_review_collapse_click")
    val LIBRARY_ITEM_DETAIL_PAGE_REVIEW_REPLISE_CLICK = Event("library_item_detail_page_review_replise_click")
    val LIBRARY_ITEM_REVIEW_REPLAY_CLICK = Event("library_item_review_replay_click")
    val LIBRARY_REVIEW_COPY_CLICK = Event("library_review_copy_click")
    val LIBRARY_REVIEW_DELETE_SUCCESS = Event("library_review_delete_success")
    val LIBRARY_REVIEW_REPORT_SUCCESS = Event("library_review_report_success")
    val LIBRARY_REVIEW_LIKE_CLICK = Event("library_review_like_click")
    /**
     * The two currently_clothing_bar_ strings end in show and design_click.
     */
    val CURRENTLY_CLOTHING_BAR_SHOW = Event("currently_clothing_bar_show")
    val CURRENTLY_CLOTHING_BAR_DESIGN_CLICK = Event("currently_clothing_bar_design_click")
    val MY_LIBRARY_TAB_CLICK = Event("my_library_tab_click")
    val STICKERS_POST = Event("stickers_post")
    val EVENT_COMMUNITY_POST_REPLY_ADD_PICTURE_CLICK = Event("event_community_post_reply_add_picture_click")
    val LIBRARY_DESIGN_CLICK = Event("library_design_click")
    /**
     * The like-cancel string adds _cancel to game_detail_page_like.
     */
    val GAME_DETAIL_PAGE_LIKE = Event("game_detail_page_like")
    val GAME_DETAIL_PAGE_LIKE_CANCEL = Event("game_detail_page_like_cancel")
    /** The continue-playing list's page and its delete (ui/manage/ContinueManage*). */
    val CONTINUE_MANAGE_SHOW = Event("continue_manage_show")
    /**
     * The delete string shares continue_manage_ with the show entry above.
     */
    val CONTINUE_MANAGE_DELETE = Event("continue_manage_delete")

    /** The in-game room overlay's events. */
    val boxExposureEvent = Event("c_mgs_box_exposure")
    /**
     * The KDoc above attaches only to boxExposureEvent. This camelCase entry and the five after it
     * hold c_mgs_ strings whose tails do not always match the property names.
     */
    val mgsCountEvent = Event("c_mgs_count")
    val mgsStartEvent = Event("c_mgs_start")
    val mgsCancelEvent = Event("c_mgs_cancel")
    val mgsTabShowEvent = Event("c_mgs_tab_show")
    val mgsReconnectEvent = Event("c_mgs_reconnect")
    /**
     * musicEvent holds the string c_mgs_voice_record. Only the string, not the property name,
     * tells this value apart from the voice strings declared earlier.
     */
    val musicEvent = Event("c_mgs_voice_record")
    /**
     * The event_mgs_ strings split into friend invite and list entries and four share clicks. The
     * digits in the last share string are part of the literal.
     */
    val EVENT_MGS_FRIEND_INVITE_CLICK = Event("event_mgs_friend_invite_click")
    val EVENT_MGS_FRIEND_LIST_SHOW = Event("event_mgs_friend_list_show")
    val EVENT_MGS_SHARE_SNAPCHAT_CLICK = Event("event_mgs_share_snapchat_click")
    val EVENT_MGS_SHARE_LINK_CLICK = Event("event_mgs_share_link_click")
    val EVENT_MGS_SHARE_SYSTEM_CLICK = Event("event_mgs_share_system_click")
    val EVENT_MGS_SHARE_233_CLICK = Event("event_mgs_share_233_click")
    /**
     * The two multiplayer strings begin with report_event_, a prefix used only by these entries.
     */
    val REPORT_EVENT_MULTIPLAYER_QR_CODE = Event("report_event_multiplayer_qr_code")
    val REPORT_EVENT_MULTIPLAYER_COPY_LINK = Event("report_event_multiplayer_copy_link")

    // The editor screens' events (their UGC detail, backup and delete-dialog clicks; launching a draft).
    val createSetEvent = Event("create_set_event")
    /**
     * These camelCase entries hold strings ending in _event. Each differs from a similar
     * upper-case entry above, such as ugc_backup_click, event_role_token_distinct and
     * mgs_message_send_fail, so pick entries by their string, not by how alike their names look.
     */
    val ugcBackupEvent = Event("ugc_backup_event")
    val roleLoadEvent = Event("role_load_event")
    val roleTokenDistinctEvent = Event("role_token_distinct_event")
    val mgsFailEvent = Event("mgs_fail_event")
    /**
     * The restore pair is c_restore_click and c_restore_dialog_click.
     */
    val C_RESTORE_CLICK = Event("c_restore_click")
    val C_RESTORE_DIALOG_CLICK = Event("c_restore_dialog_click")
    /**
     * Three event_mgs_card_ strings end in self_click, guest_click and add_friend_click.
     */
    val EVENT_MGS_CARD_SELF_CLICK = Event("event_mgs_card_self_click")
    val EVENT_MGS_CARD_GUEST_CLICK = Event("event_mgs_card_guest_click")
    val EVENT_MGS_CARD_ADD_FRIEND_CLICK = Event("event_mgs_card_add_friend_click")
    /**
     * These gender_ strings are separate literals from the c_investigation_click_ gender entries
     * near the top.
     */
    val GENDER_MALE_CLICK = Event("gender_male_click")
    val GENDER_FEMALE_CLICK = Event("gender_female_click")
    val GENDER_OTHER_CLICK = Event("gender_other_click")
    /**
     * These three camelCase properties hold event_avatar_save_share_dialog_ strings ending in
     * show, close and platform_click. EVENT_ON_CLICK_VIDEO_AUTHOR_AVATAR,
     * EVENT_CLICK_VIDEO_COMMENT and EVENT_CLICK_VIDEO_PROGRESS above are different Event instances
     * with video strings.
     */
    val eventOnClickVideoAuthorAvatar = Event("event_avatar_save_share_dialog_show")
    val avatarCommentEvent = Event("event_avatar_save_share_dialog_close")
    val videoProgressEvent = Event("event_avatar_save_share_platform_click")
    /**
     * The c_kol_ strings cover a search click and a label game show. The c_ugc_game_click entry
     * between them carries its own prefix.
     */
    val C_KOL_SEARCH_CLICK = Event("c_kol_search_click")
    val C_UGC_GAME_CLICK = Event("c_ugc_game_click")
    val C_KOL_LABEL_GAME_SHOW = Event("c_kol_label_game_show")
    /**
     * This last entry is built at the end of the object's single initialization pass, after every
     * entry above it.
     */
    val C_DAILY_SIGN_SHOW = Event("c_daily_sign_show")
}
