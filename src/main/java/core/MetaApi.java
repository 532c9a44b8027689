package core;

/** The settings the game gave the MGS SDK when it started it. */
public final class MetaApi {
    private static final MetaApi INSTANCE = new MetaApi();

    private volatile String apiKey = "";
    private volatile String gameId = "";
    private volatile String channel = "";
    private volatile String reqId = "";

    public static MetaApi install() {
        return INSTANCE;
    }

    public void setup(String apiKey, String gameId, String channel, String packageName) {
        this.apiKey = apiKey == null ? "" : apiKey;
        this.gameId = gameId == null ? "" : gameId;
        this.channel = channel == null ? "" : channel;
        this.reqId = packageName == null ? "" : packageName;
    }

    public String getApiKey() { return apiKey; }
    public String getGameId() { return gameId; }
    public String getChannel() { return channel; }

    /** Who is asking: the package of the game, as the service registers it. */
    public String getReqId() { return reqId; }
}
