/*
 * Defines the shared catalogue of analytics events for the MW core. Each event is built with an
 * event name, a human-readable Chinese title and the tag "tag_mw_core" attached via addTag. The
 * fields are static and initialized when the class loads, and callers report them by reference
 * rather than building events themselves. The tag is what TagPrefixEventFilter checks: in debug or
 * test mode it swaps any event carrying that tag for a copy whose name starts with "c_", so
 * meta_verse_init is reported as c_meta_verse_init there. The names group loosely into loader
 * stages (engine download, decrypt, unzip, inject) and game launch stages (API call, game process,
 * GameActivity, GameProvider, MGS).
 */
package analytics2;

/**
 * MW_CORE事件
 */
public class MwCoreEvents {
    /**
     * The name string is the identifier that gets reported, so renaming one changes what analytics
     * receives, while the title only labels it.
     */
    public static ReportEvent metaVerseInit = new ReportEvent("meta_verse_init", "初始化")
            .addTag("tag_mw_core");
    /**
     * Loader start and end form a pair, and the end title reads as a result, so one event covers
     * both outcomes of a load rather than separate success and failure events.
     */
    public static ReportEvent metaVerseLoaderStart = new ReportEvent("meta_verse_loader_start", "加载-开始")
            .addTag("tag_mw_core");
    public static ReportEvent metaVerseLoaderEnd = new ReportEvent("meta_verse_loader_end", "加载-结果")
            .addTag("tag_mw_core");
    /**
     * Like the other meta_verse_ events, these names lack the mw_core_ prefix, so a filter keyed
     * on that prefix rather than on the tag would miss them.
     */
    public static ReportEvent metaVerseGameTimeMonitor = new ReportEvent("meta_verse_game_time_monitor", "游戏-游戏拉起监控")
            .addTag("tag_mw_core");
    public static ReportEvent metaVerseGameTime = new ReportEvent("meta_verse_game_time", "游戏-游戏时长")
            .addTag("tag_mw_core");

    public static ReportEvent metaVerseGameLauncherFailed = new ReportEvent("meta_verse_game_launcher_failed", "游戏启动失败")
            .addTag("tag_mw_core");

    /**
     * Engine download is reported as three distinct names for start, success and failure, unlike
     * the inject step further down, which folds its outcome into one result event.
     */
    public static ReportEvent mwCoreLoaderEngineDownloadStart = new ReportEvent("mw_core_loader_engine_download_start", "加载-引擎下载开始")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreLoaderEngineDownloadSuccess = new ReportEvent("mw_core_loader_engine_download_success", "加载-引擎下载成功")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreLoaderEngineDownloadFailed = new ReportEvent("mw_core_loader_engine_download_failed", "加载-引擎下载失败")
            .addTag("tag_mw_core");

    /**
     * The decrypt and unzip triples are kept but marked deprecated, so the compiler warns any code
     * that still reports them.
     */
    @Deprecated
    public static ReportEvent mwCoreLoaderEngineDecryptStart = new ReportEvent("mw_core_loader_engine_decrypt_start", "加载-引擎解密开始")
            .addTag("tag_mw_core");
    @Deprecated
    public static ReportEvent mwCoreLoaderEngineDecryptSuccess = new ReportEvent("mw_core_loader_engine_decrypt_success", "加载-引擎解密成功")
            .addTag("tag_mw_core");
    @Deprecated
    public static ReportEvent mwCoreLoaderEngineDecryptFailed = new ReportEvent("mw_core_loader_engine_decrypt_failed", "加载-引擎解密失败")
            .addTag("tag_mw_core");
    @Deprecated
    public static ReportEvent mwCoreLoaderEngineUnzipStart = new ReportEvent("mw_core_loader_engine_unzip_start", "加载-引擎解压开始")
            .addTag("tag_mw_core");
    @Deprecated
    public static ReportEvent mwCoreLoaderEngineUnzipSuccess = new ReportEvent("mw_core_loader_engine_unzip_success", "加载-引擎解压成功")
            .addTag("tag_mw_core");
    @Deprecated
    public static ReportEvent mwCoreLoaderEngineUnzipFailed = new ReportEvent("mw_core_loader_engine_unzip_failed", "加载-引擎解压失败")
            .addTag("tag_mw_core");

    /**
     * Its title calls this step installation although the name says inject; the pair is a start
     * event plus a single result event.
     */
    public static ReportEvent mwCoreLoaderEngineInject = new ReportEvent("mw_core_loader_engine_inject", "加载-引擎安装开始")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreLoaderEngineInjectResult = new ReportEvent("mw_core_loader_engine_inject_result", "加载-引擎安装结果")
            .addTag("tag_mw_core");

    public static ReportEvent mwCoreGameLauncherStart = new ReportEvent("mw_core_game_launcher_start", "游戏开始拉起")
            .addTag("tag_mw_core");
    /**
     * Titled as killing, during launch, a process that belongs to a different game ID.
     */
    public static ReportEvent mwCoreGameLauncherKillExitProcess = new ReportEvent("mw_core_game_launcher_kill_exit_process", "游戏拉起杀掉不同游戏ID的进程")
            .addTag("tag_mw_core");
    /**
     * The launch API call has start, success and failure events, while the MGS call below has no
     * failure event.
     */
    public static ReportEvent mwCoreGameLauncherCallApi = new ReportEvent("mw_core_game_launcher_call_api", "游戏拉起调用接口")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherCallApiSuccess = new ReportEvent("mw_core_game_launcher_call_api_success", "游戏拉起调用接口成功")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherCallApiFailed = new ReportEvent("mw_core_game_launcher_call_api_failed", "游戏拉起调用接口失败")
            .addTag("tag_mw_core");

    public static ReportEvent mwCoreGameLauncherGameProcessStart = new ReportEvent("mw_core_game_launcher_game_process_start", "游戏拉起游戏进程")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherGameProcessFailed = new ReportEvent("mw_core_game_launcher_game_process_failed", "游戏拉起游戏进程失败")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherGameProcessSuccess = new ReportEvent("mw_core_game_launcher_game_process_success", "游戏拉起游戏进程成功")
            .addTag("tag_mw_core");

    public static ReportEvent mwCoreGameLauncherCallMgs = new ReportEvent("mw_core_game_launcher_call_mgs", "游戏拉起调用MGS")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherCallMgsSuccess = new ReportEvent("mw_core_game_launcher_call_mgs_success", "游戏拉起调用MGS成功")
            .addTag("tag_mw_core");

    @Deprecated
    public static ReportEvent gameLauncherCallMwEngine = new ReportEvent("game_launcher_call_mw_engine", "游戏拉起给引擎传参")
            .addTag("tag_mw_core");
    /**
     * GameActivity launch, its result and its resume are separate events; the deprecated
     * game_launcher_ entries nearby lack the mw_core_ prefix but still carry the same tag.
     */
    public static ReportEvent mwCoreGameLauncherCallGameActivity = new ReportEvent("mw_core_game_launcher_call_game_activity", "游戏拉起GameActivity")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherCallGameActivityResult = new ReportEvent("mw_core_game_launcher_call_game_activity_result", "游戏拉起GameActivity结果")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherResumeGameActivity = new ReportEvent("mw_core_game_launcher_resume_game_activity", "游戏恢复GameActivity")
            .addTag("tag_mw_core");

    public static ReportEvent mwCoreLoaderEngineType = new ReportEvent("mw_core_loader_engine_type", "引擎加载类型")
            .addTag("tag_mw_core");

    public static ReportEvent mwCoreGameActivityOnResume = new ReportEvent("mw_core_game_activity_on_resume", "游戏拉起GameActivityOnResume")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameActivityLaunchError = new ReportEvent("mw_core_game_activity_launch_error", "游戏拉起GameActivity报错")
            .addTag("tag_mw_core");


    @Deprecated
    public static ReportEvent gameLauncherCallGameActivityOnCreate = new ReportEvent("game_launcher_call_game_activity_on_create", "游戏拉起GameActivity-OnCreate")
            .addTag("tag_mw_core");
    /**
     * Not deprecated, unlike the OnCreate event above it, though it shares the older
     * game_launcher_ prefix.
     */
    public static ReportEvent gameLauncherCallGameActivityOnIntent = new ReportEvent("game_launcher_call_game_activity_on_intent", "游戏拉起GameActivity-Intent")
            .addTag("tag_mw_core");

    /**
     * GameProvider launch and its result form a start/result pair like the GameActivity events.
     */
    public static ReportEvent mwCoreGameLauncherCallGameProvider = new ReportEvent("mw_core_game_launcher_call_game_provider", "游戏拉起GameProvider")
            .addTag("tag_mw_core");
    public static ReportEvent mwCoreGameLauncherCallGameProviderResult = new ReportEvent("mw_core_game_launcher_call_game_provider_result", "游戏拉起GameProvider结果")
            .addTag("tag_mw_core");

    /**
     * 加载-增量升级引擎
     */
    public static ReportEvent loaderIncrementalUpdateEngine = new ReportEvent("loader_incremental_update_engine", "加载-增量升级引擎")
            .addTag("tag_mw_core");

    /**
     * Titled as opening a dedicated MW engine for the UGC edit mode; it still carries the core
     * tag, so the debug/test prefixing applies to it too.
     */
    public static ReportEvent eventUgcEditExclusiveMwOpen = new ReportEvent("event_ugc_edit_exclusive_mw_open", "UGC编辑态启动用专属mw引擎")
            .addTag("tag_mw_core");
}
