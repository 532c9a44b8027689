package callback;

/**
 * Outcome of a request. requestType tells the caller which request finished.
 */
public interface ResultListener {

    /**
     * Request successful callback
     *
     * @param requestType {@link int type}
     * @param message     {@link String json}
     */
    void onSuccess(int requestType, String message);

    /**
     * Request failed callback
     *
     * @param requestType {@link int type}
     * @param errorCode   {@link int errorCode}
     * @param errorInfo   {@link String errorInfo}
     */
    void onFail(int requestType, int errorCode, String errorInfo);
}
