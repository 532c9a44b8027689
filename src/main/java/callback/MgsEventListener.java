package callback;

/**
 * Receives an event as a JSON string.
 */
public interface MgsEventListener {

    /**
     * @param msg {@link String json}
     */
    void onMgsEventHandle(String msg);
}
