/*
 * Splits a fixed budget of 100000 among four counters, one per TrafficType, and keeps each count
 * between zero and that counter's own limit. total() sums the counts and caps the sum at the same
 * 100000.
 */
package download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TrafficStats {

    /**
     * Public and replaceable; getCounter() throws for any type missing from it.
     */
    public Map<TrafficType, Counter> counters = new ConcurrentHashMap<>();

    public static class Counter {
        public final AtomicLong limit = new AtomicLong(0);
        public final AtomicLong count = new AtomicLong(0);
        public final TrafficType type;

        public Counter(TrafficType type, long limit, long current) {
            this.limit.set(limit);
            this.count.set(current);
            this.type = type;
        }

        public void scale(double percent) {
            // percent is a fraction of the limit: 0.5 on REAL's 94000 gives 47000, while 1.5 is
            // clamped back to 94000 by setCount.
            long newCount = (long) Math.rint(percent * limit.get());
            setCount(newCount);
        }

        /**
         * Clamps into [0, limit]; for example, -5 becomes 0.
         */
        public void setCount(long newCount) {
            if (newCount < 0) {
                newCount = 0;
            }
            long _limit = limit.get();
            if (newCount > _limit) {
                newCount = _limit;
            }
            count.set(newCount);
        }

    }

    public TrafficStats() {

        // Math.rint leaves these whole numbers unchanged, so INIT gets 2000, FAKE 1000 and EXT
        // 3000.
        long initPre = (long) Math.rint(2000.0);

        long prePre = (long) Math.rint(1000.0);

        long extPre = (long) Math.rint(3000.0);

        // These three limits leave REAL with 94000, so the four limits sum to 100000.
        addCounter(TrafficType.FAKE, prePre);
        addCounter(TrafficType.INIT, initPre);
        addCounter(TrafficType.EXT, extPre);

        // REAL gets what is left of the 100000 total
        addCounter(TrafficType.REAL, 100000L - prePre - initPre - extPre);
    }

    public synchronized long total() {
        long totalDownload = 0;
        for (Counter counter : counters.values()) {
            totalDownload += counter.count.get();
        }
        // Caps the sum at 100000 even if the limits were later raised so that counts add up to
        // more.
        if (totalDownload > 100000L) {
            totalDownload = 100000L;
        }
        return totalDownload;
    }

    public final Counter getCounter(TrafficType type) {
        Counter counter = counters.get(type);
        if (counter == null) {
            throw new RuntimeException("type not exists: " + type);
        }
        return counter;
    }

    public synchronized void addCounter(TrafficType type, long limit) {
        counters.put(type, new Counter(type, limit, 0));
    }

    /**
     * Replaces the count with the clamped value instead of adding to it.
     */
    public synchronized void addBytes(TrafficType type, long count) {
        {
            Counter counter = getCounter(type);
            counter.setCount(count);
        }
    }

    public synchronized void scaleCounter(TrafficType type, double percent) {
        Counter counter = getCounter(type);
        counter.scale(percent);
    }

    public enum TrafficType {
        REAL,
        FAKE,
        INIT,
        EXT
        ;

        /**
         * Builds a new array on each call, so a caller can modify the result.
         */
        public static TrafficType[] allTypes() {
            return new TrafficType[] {REAL, FAKE, INIT, EXT};
        }
    }

}
