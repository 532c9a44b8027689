// Stand-in for the voice engine of the Agora SDK (io.agora.rtc:full-sdk): its RtcEngine runs in
// native code (libagora-rtc-sdk.so), which cannot load here. This class takes the place of the SDK's
// RtcEngine (the rest of the SDK's Java classes are used as served) and is a plain in-process voice
// engine: users get numeric ids by account, and joining, leaving, registering and muting are
// answered through the event handler the way the SDK reports them, without any audio.
package io.agora.rtc2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RtcEngine {
    private static RtcEngine instance;

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            return null;
        }
        if (instance == null) {
            instance = new StandIn();
        }
        ((StandIn) instance).handler = config.mEventHandler instanceof IRtcEngineEventHandler
                ? (IRtcEngineEventHandler) config.mEventHandler : null;
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public abstract int setChannelProfile(int profile);
    public abstract int setClientRole(int role);
    public abstract int setAudioProfile(int profile, int scenario);
    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);
    public abstract int setAINSMode(boolean enabled, int mode);
    public abstract int enableAudio();
    public abstract int enableLocalAudio(boolean enabled);
    public abstract int adjustRecordingSignalVolume(int volume);
    public abstract int registerLocalUserAccount(String appId, String userAccount);
    public abstract int joinChannelWithUserAccount(String token, String channelName, String userAccount, ChannelMediaOptions options);
    public abstract int leaveChannel();
    public abstract int renewToken(String token);
    public abstract int getUserInfoByUserAccount(String userAccount, UserInfo userInfo);
    public abstract int getUserInfoByUid(int uid, UserInfo userInfo);
    public abstract int muteLocalAudioStream(boolean muted);
    public abstract int muteRemoteAudioStream(int uid, boolean muted);
    public abstract int muteAllRemoteAudioStreams(boolean muted);

    /** The in-process engine: events go to the handler on the engine's own thread, as the SDK's do. */
    static final class StandIn extends RtcEngine {
        static final int ERR_NOT_IN_CHANNEL = -7;
        static final int ERR_INVALID_ARGUMENT = -2;

        private final ExecutorService events = Executors.newSingleThreadExecutor(r -> new Thread(r, "RtcEngineEvents"));
        private final Map<String, Integer> uids = new LinkedHashMap<>();
        volatile IRtcEngineEventHandler handler;
        private String channel;

        private synchronized int uidOf(String account) {
            Integer uid = uids.get(account);
            if (uid == null) {
                uid = uids.size() + 1;
                uids.put(account, uid);
            }
            return uid;
        }

        private void post(java.util.function.Consumer<IRtcEngineEventHandler> event) {
            IRtcEngineEventHandler h = handler;
            if (h != null) {
                events.execute(() -> event.accept(h));
            }
        }

        @Override public int setChannelProfile(int profile) { return 0; }
        @Override public int setClientRole(int role) { return 0; }
        @Override public int setAudioProfile(int profile, int scenario) { return 0; }
        @Override public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }
        @Override public int setAINSMode(boolean enabled, int mode) { return 0; }
        @Override public int enableAudio() { return 0; }
        @Override public int enableLocalAudio(boolean enabled) { return 0; }

        @Override public int adjustRecordingSignalVolume(int volume) {
            return volume < 0 || volume > 400 ? ERR_INVALID_ARGUMENT : 0;
        }

        @Override public int registerLocalUserAccount(String appId, String userAccount) {
            if (userAccount == null || userAccount.isEmpty()) return ERR_INVALID_ARGUMENT;
            int uid = uidOf(userAccount);
            post(h -> h.onLocalUserRegistered(uid, userAccount));
            return 0;
        }

        @Override public int joinChannelWithUserAccount(String token, String channelName, String userAccount, ChannelMediaOptions options) {
            if (channelName == null || channelName.isEmpty() || userAccount == null || userAccount.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            int uid = uidOf(userAccount);
            synchronized (this) {
                channel = channelName;
            }
            post(h -> h.onJoinChannelSuccess(channelName, uid, 0));
            return 0;
        }

        @Override public int leaveChannel() {
            synchronized (this) {
                if (channel == null) return ERR_NOT_IN_CHANNEL;
                channel = null;
            }
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.users = 1;
            post(h -> h.onLeaveChannel(stats));
            return 0;
        }

        @Override public int renewToken(String token) { return channel == null ? ERR_NOT_IN_CHANNEL : 0; }

        @Override public synchronized int getUserInfoByUserAccount(String userAccount, UserInfo userInfo) {
            Integer uid = uids.get(userAccount);
            if (uid == null) return ERR_INVALID_ARGUMENT;
            userInfo.uid = uid;
            userInfo.userAccount = userAccount;
            return 0;
        }

        @Override public synchronized int getUserInfoByUid(int uid, UserInfo userInfo) {
            for (Map.Entry<String, Integer> e : uids.entrySet()) {
                if (e.getValue() == uid) {
                    userInfo.uid = uid;
                    userInfo.userAccount = e.getKey();
                    return 0;
                }
            }
            return ERR_INVALID_ARGUMENT;
        }

        @Override public int muteLocalAudioStream(boolean muted) { return 0; }
        @Override public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }
        @Override public int muteAllRemoteAudioStreams(boolean muted) { return 0; }
    }
}
