package event;

/** A platform event the MGS service sent a game. */
public class Callback {
    public final String apiKey;
    public final String eventName;
    public final String resultData;

    public Callback(String apiKey, String eventName, String resultData) {
        this.apiKey = apiKey;
        this.eventName = eventName;
        this.resultData = resultData;
    }
}
