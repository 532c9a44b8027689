package timing;

/**
 * Source of the current time in milliseconds; SystemClock2 supplies the wall clock.
 */
public interface TimeSource {
  long currentTimeMillis();
}
