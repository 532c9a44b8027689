package callback;

/**
 * Outcome without a payload. On failure, the code and text describe the error.
 */
public interface CallListener {

    /**
     * Request successful callback
     */
    void onSuccess();

    /**
     * Request failed callback
     *
     * @param errorCode {@link int errorCode}
     * @param errorInfo {@link String errorInfo}
     */
    void onFail(int errorCode, String errorInfo);
                                                                            
    
}
