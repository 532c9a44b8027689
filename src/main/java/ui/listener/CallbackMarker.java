/*
 * An empty marker interface with no methods; it only tags implementing types.
 */
package ui.listener;

public interface CallbackMarker {

}
