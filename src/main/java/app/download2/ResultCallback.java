/*
 * Receives a LoadResult; LoadResultLogger implements it.
 */
package app.download2;

public interface ResultCallback {
    void onResult(LoadResult result);

}
