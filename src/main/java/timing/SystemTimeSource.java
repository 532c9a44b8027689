/*
 * Supplies System.currentTimeMillis through a shared instance that getInstance creates on its
 * first call.
 */
package timing;

public class SystemTimeSource implements TimeSource {
  public static SystemTimeSource instance;

  public static SystemTimeSource getInstance() {
    if (instance == null) {
      instance = new SystemTimeSource();
    }
    return instance;
  }

  @Override public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
