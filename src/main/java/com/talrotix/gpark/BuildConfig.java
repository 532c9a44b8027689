package com.talrotix.gpark;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrotix.gpark";
  public static final String LIBRARY_PACKAGE_NAME = "com.talrotix.gpark";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.41.0";
  public static final int VERSION_CODE = 14100;
  public static final String BUILD_TIME = "2024_12_20_11_12";
  public static final String DEF_HOTFIX_COMPRESS_TYPE = "M1H4XF2EC6ST2E";
  public static final long BUILD_ID = 1734664367254L;
  public static final String BULGY_H = "YOUR_BULGY_H_APP_ID";
  public static final String BULGY_H_DEBUG = "YOUR_BULGY_H_DEBUG_APP_ID";
  public static final String BULGY_M = "YOUR_BULGY_M_APP_ID";
  public static final String BULGY_R = "YOUR_BULGY_R_APP_ID";
  public static final boolean LEAK_CANARY_ENABLE = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String[] DOMAIN_NAME = {"pre-api.apiservice.example","api.apiservice.example"};
  public static final String[] ENV_SCOPE = {"Pre","Online"};
  public static final String[] DOMAIN_URL_PREFIX = {"https://","https://"};
  public static final boolean NEED_SHOW_GUIDE = Boolean.parseBoolean("true");
  public static final boolean CRASH_SHOW = Boolean.parseBoolean("false");
  public static final String ENV_TYPE = "Online";
  /** The backend; on this machine the stand-in (stubs/backend/server.py), set with -Dgpark.base_url=http://127.0.0.1:<port>/. */
  public static final String BASE_URL = System.getProperty("gpark.base_url", "http://127.0.0.1:8080/");
  /** The engine's version server and room gate, per ENV_SCOPE: on this machine the backend stand-in at BASE_URL serves them. */
  public static final String[] MW_CORE_URL = {BASE_URL.replaceAll("/+$", ""), BASE_URL.replaceAll("/+$", "")};
  public static final String[] MW_ROOM_URL = {BASE_URL.replaceAll("/+$", "").replaceFirst("^http", "ws"), BASE_URL.replaceAll("/+$", "").replaceFirst("^http", "ws")};
  public static final String RECHARGE_URL = "https://app-intra.webportal.example/wallet";
  public static final String PRIVACY_AGREEMENT = "https://webportal.example/userprivacy/app/privacy_policy.html";
  public static final String USER_AGREEMENT = "https://webportal.example/userprivacy/app/user_agreement.html";
  public static final String GPARK_PLUS = "https://app-intra.webportal.example/proxy/subscription/";
  public static final String GPARK_PLUS_STATUS = "https://app-intra.webportal.example/proxy/premium/";
  public static final String DAILY_SIGN_WEB_URL = "https://app-intra.webportal.example/proxy/welfare-task/";
  public static final String GPARK_ACTIVITY_ENTRANCE = "https://app-pdd-mobile.webportal.example/proxy/turntable";
  public static final String MW_HOTFIX_EXT = "zip";
  public static final String MW_HOTFIX_FILE = "M1H4XF2E";
  public static final String MW_HOTFIX_VERSION_FILE = "H4XV5NF2E";
  public static final String MW_HOTFIX_VERSION_CODE_FILE = "H4XV5NC2E";
  public static final String MW_HOTFIX_VERSION = "v0.42.0.0.20241122155819";
  public static final String CDN_BG_AVATAR = "https://qn-platform-user.apiservice.example/CDN_BG_AVATAR.png";
  public static final String CDN_DEFAULT_AVATAR = "https://qn-platform-user.apiservice.example/CDN_DEFAULT_AVATAR_NEW.png";
  public static final String CDN_DEFAULT_FULL_BODY_IMG = "https://qn-basic-content.apiservice.example/online/ej8AZCqFQMsL1698134169777.png";
  public static final String CND_CREATE_BG = "https://qn-basic-content.apiservice.example/frontend/upload/6Z1M0LpL6iY81688639309739";
  public static final String CND_CREATE_BG_CENTER = "https://qn-basic-content.apiservice.example/frontend/upload/5ewsWZ8LvPlF1688699540159";
  public static final String CND_AB_BOT_UGC_TOP_BG = "https://qn-basic-content.apiservice.example/online/cBs9lPf8kDHa1725254646766.png";
  public static final String CND_AB_BOT_UGC_BOTTOM_BG = "https://qn-basic-content.apiservice.example/online/WfDZc9ALDi4i1725254646766.png";
  public static final String CDN_ROOM_DETAIL = "https://qn-basic-content.apiservice.example/frontend/upload/AYFZFYW5evH81689065749435";
  public static final String CDN_ROOM_ITEM_BG = "https://qn-basic-content.apiservice.example/frontend/upload/abjcei8OAkix1692258723481";
  public static final String CDN_GAME_DETAIL_LONG_IMAGE_BG = "https://qn-basic-content.apiservice.example/online/GYkkBLF3XKbu1725012001939.png";
  public static final String CDN_CHOOSE_ROLE_DEFAULT_PORTRAIT = "https://qn-platform-user.apiservice.example/CDN_CHOOSE_ROLE_DEFAULT_PORTRAIT.png";
  public static final String CDN_CHOOSE_ROLE_DEFAULT_WHOLE = "https://qn-platform-user.apiservice.example/CDN_CHOOSE_ROLE_DEFAULT_WHOLE.png";
  /**
   * 创建角色版本2相关
   */
  public static final String CDN_CREATE_V2_BG = "https://qn-check-basic-content.checkcontent.example/test1010/ORykG6k0A4oM1700205186463.png";
  public static final String CDN_ROLE_V2_DEFAULT_1_PORTRAIT = "https://qn-basic-content.apiservice.example/online/NHnX7eb2KquI1728723959715.png";
  public static final String CDN_ROLE_V2_DEFAULT_1_WHOLE = "https://qn-basic-content.apiservice.example/online/0oiZ5qEIcMGw1728723959715.png";
  public static final String CDN_ROLE_V2_DEFAULT_1_WHOLE2 = "https://qn-basic-content.apiservice.example/online/88hwNdTyK6x81728723959715.png";
  public static final String CDN_ROLE_V2_DEFAULT_2_PORTRAIT = "https://qn-basic-content.apiservice.example/online/6pEA4ANQUSaZ1728723959715.png";
  public static final String CDN_ROLE_V2_DEFAULT_2_WHOLE = "https://qn-basic-content.apiservice.example/online/hkFu6Tw0gVjW1728723959715.png";
  public static final String CDN_ROLE_V2_DEFAULT_2_WHOLE2 = "https://qn-basic-content.apiservice.example/online/R1eRhgtDwi9W1728723959715.png";
  /**
   * 机器人性别默认  男
   */
  public static final String CDN_AI_BOT_GENDER_MALE = "https://qn-basic-content.apiservice.example/online/jDM8oVN12MNl1724919955679.png";
  public static final String CDN_AI_BOT_GENDER_FEMALE = "https://qn-basic-content.apiservice.example/online/aOw0igs56ysX1724919955679.png";
  public static final String CDN_AI_BOT_GENDER_NON = "https://qn-basic-content.apiservice.example/online/VQ9EmRtOAIhS1724919955679.png";

  public static final String SELECT_MODE_GAME_ID = "2UHZ60DaUPsVk8pD4mhR";
  public static final String SHUMEI_PRIVATE_AUTH_CODE = "im-text";
  public static final String SHUMEI_ROOM_AUTH_CODE = "game-room-text";
  public static final boolean OPEN_FIREBASE_ANALYTICS = Boolean.parseBoolean("true");
  public static final boolean OPEN_FACEBOOK_ANALYTICS = Boolean.parseBoolean("true");
  public static final boolean OPEN_PANDORA_ANALYTICS = Boolean.parseBoolean("true");
  public static final String PD_ENV_TYPE = "Online";
  public static final String PANDORA_APP_KEY = "YOUR_PANDORA_APP_KEY";
  public static final String SCHEME_HOST = "webportal.example";
  public static final String MW_HOTFIX_OBB_FILE_NAME = "M3.O2.P2";
  public static final String APP_DOWNLOAD = "https://app-intra.webportal.example/proxy/share/g-download";
  public static final String RECHARGE_DIALOG_URL = "https://app-intra.webportal.example/balance";
  public static final String TRUST_QR_HOST_DEFAULT = "*.qrhost.example";
}
