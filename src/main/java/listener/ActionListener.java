/*
 * Callback that receives a single Filterable result through onResult.
 */
package listener;

public interface ActionListener {

    void onResult(Filterable<?> filterable);
}
