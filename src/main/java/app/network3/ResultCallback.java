/*
 * A callback that receives one result of type T through onResult.
 */
package app.network3;

public interface ResultCallback<T> {

    void onResult(T result);

}
