/*
 * Pairs an event with the number of times its upload has failed. Gson serializes the two fields
 * under the keys event and retry_count, so saved entries keep their count.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 存储事件主体和我们尝试过提交它的次数。
 */
public final class EventEntry<T> {

    @Expose
    @SerializedName("event")
    private T event;

    @Expose
    @SerializedName("retry_count")
    private int retryCount;

    public EventEntry(T event, int retryCount) {
        this.retryCount = retryCount;
        this.event = event;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * RetryFailedTask calls this, and it requeues only entries whose count is below 1.
     */
    public final void incrementRetryCount() {
        retryCount++;
    }

    public final T getEvent() {
        return this.event;
    }

    /**
     * 比较两个EventEntry是否相等 Equals
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof EventEntry)) {
            return false;
        }
        EventEntry other = (EventEntry) obj;
        // Both fields must match, so the same event at counts 0 and 1 gives two unequal entries.
        return Objects.equals(Integer.valueOf(this.retryCount), Integer.valueOf(other.retryCount)) && Objects.equals(this.event, other.event);
    }

}
