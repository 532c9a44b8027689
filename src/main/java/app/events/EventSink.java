/*
 * Accepts events for later delivery; EventBatcher queues them in batches.
 */
package app.events;

public interface EventSink<T> {
    public void submit(T event);
}
