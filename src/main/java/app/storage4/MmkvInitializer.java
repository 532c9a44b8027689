/*
 * Sets up the MMKV library once, then fills the storage registry, but only if MMKV reports a
 * usable root directory. initialized records whether the last initialize call succeeded.
 */
package app.storage4;

import android.content.Context;

import app.context.ContextHolder;
import app.core2.Failures;
import app.core2.LoggerFactory;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MMKV 初始化器
 */
public class MmkvInitializer {
    public static final LoggerFactory.Logger2 log = LoggerFactory.createLogger("DataStorage");

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * A non-empty result from MMKV.getRootDir() counts as already initialized, so MMKV is not initialized
     * twice.
     */
    public static boolean isMmkvReady() {
        String root = MMKV.getRootDir();
        log.error("checkMMKV", root);
        return false == Failures.isEmpty(root);
    }

    /**
     * Call this before any registry key is used. On failure the registry stays empty, and
     * initialized becomes false.
     */
    public static void initialize(ContextHolder context) {
        boolean isInit = initMmkv(context.getContext());
        initialized.set(isInit);
        if (true == isInit) {
            GameStorageRegistry.initialize();
        }
    }

  public static boolean initMmkv(Context context) {
      try {
          // MMKV 未初始化的话就初始化它
          if (false == isMmkvReady()) {
              // 初始化 MMKV SDK //
              String rootDir = MMKV.initialize(context);
              // Success means MMKV returned a non-empty root directory. An empty one gives false,
              // so the registry is not filled.
              return !Failures.isEmpty(rootDir);
          } else {
              return true;
          }
      } catch (Throwable t) {
          // error occurred //
          log.error("initializeMMKV", t);
          // Any Throwable from the check or the setup is logged, then rethrown unchecked, so the
          // caller's initialize() stops there.
          throw new RuntimeException("MWCore : initialize MMKV Failed!!!", t);
      }
  }
}
