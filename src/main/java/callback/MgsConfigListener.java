package callback;

/**
 * Receives a config result as a JSON string.
 */
public interface MgsConfigListener {

    /**
     * @param msg {@link String json}
     */
    void onMgsConfigResult(String msg);
}
