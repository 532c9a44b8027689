package timing;

public class SystemClock2 implements TimeSource {
  public static SystemClock2 instance;

  /**
   * Creates the shared instance on first call and returns it afterwards.
   */
  public static SystemClock2 getInstance() {
    if (instance == null) {
      instance = new SystemClock2();
    }
    return instance;
  }

  @Override public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
