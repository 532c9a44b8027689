/*
 * Holds a start and end time as plain longs. The setters accept any values in any order, and
 * nothing checks that start precedes end.
 */
package sdk.analytics;

/**
 * Represents a time window (start..end).
 */
public class TimeRange {

    public long startTime;
    public long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
