package timing;

/**
 * Source of the current time in milliseconds; SystemTimeSource supplies the wall clock.
 */
public interface TimeSource {
  long currentTimeMillis();
}
