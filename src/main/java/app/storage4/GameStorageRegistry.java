/*
 * Keeps one Storage per launch mode and exposes a fixed set of named keys that resolve their
 * backing store through that table. Each key is a RoutedKVStorage built with storageLookup, which
 * hands the launch mode to getStorage. initialize() must fill the table before any key is used;
 * until then every lookup throws.
 */
package app.storage4;

import app.core2.LaunchMode;
import app.core2.LoggerFactory;
import app.core2.ProcessUtils;
import ipc.error.ParcelSerializerException;
import java.util.HashMap;
import java.util.Map;
import storage.backend.NamedStorage;
import storage.backend.Storage;
import storage.proxy.KVStorage;
import storage.proxy.RoutedKVStorage;

/**
 * Storage Registry
 */
public class GameStorageRegistry {
  public static final LoggerFactory.Logger2 log = LoggerFactory.createLogger("DataStorage");

  /**
   * Filled only by initialize(); a mode with no entry here makes getStorage fail.
   */
  public static final Map<LaunchMode, Storage> storages = new HashMap<LaunchMode, Storage>();

  /**
   * Passes the launch mode straight to getStorage, so a missing entry surfaces as the same
   * exception.
   */
  public static final KVStorage.StorageProvider storageLookup = (launchMode) -> {
    // 根据不同进程类型来做数据存储
    return getStorage(launchMode);
  };

  // 配置Key //
  public static KVStorage gameId = new RoutedKVStorage("mw.core.game.id", storageLookup);
  public static KVStorage gameName = new RoutedKVStorage("mw.core.game.name", storageLookup);
  public static KVStorage gamePkg = new RoutedKVStorage("mw.core.game.pkg", storageLookup);
  public static KVStorage gameVersion = new RoutedKVStorage("mw.core.game.version", storageLookup);
  // 当前启动自何处 //
  public static KVStorage launchFrom = new RoutedKVStorage("mw.core.game.launch.from", storageLookup);
  public static KVStorage mwGameId = new RoutedKVStorage("mw.core.mw.game.id", storageLookup);
  public static KVStorage launchJson = new RoutedKVStorage("mw.core.game.launch.json", storageLookup);
  // 当前启动引擎类型 //
  public static KVStorage engineType = new RoutedKVStorage("mw.core.game.engine.type", storageLookup);

  /**
   * Registers four separately named stores: GAME, R, HOST and OTHER. A second call replaces each
   * entry with a new NamedStorage of the same name.
   */
  public static void initialize() {
    log.error("initialize");
    storages.put(LaunchMode.GAME, new NamedStorage("mw.core.m.data.storage"));
    storages.put(LaunchMode.R, new NamedStorage("mw.core.r.data.storage"));

    storages.put(LaunchMode.HOST, new NamedStorage("mw.core.h.data.storage"));
    storages.put(LaunchMode.OTHER, new NamedStorage("mw.core.other.data.storage"));
  }

  /**
   * To Use In Different Process
   */
  public static Storage getStorage(LaunchMode launchMode) {
    log.info("GameDataStorage", ProcessUtils.getCurrentProcess(), launchMode);
    // A null here means initialize() has not run or the mode has no store; the branch below turns
    // that into an exception rather than returning null.
    Storage storage = storages.get(launchMode);
    log.info("GameDataStorage", "storage != null", (null != storage ));

    if (storage != null) {
      return storage;
    } else {
      // Failing loudly keeps a key from reading or writing a store that was never set up.
      throw new ParcelSerializerException("not initialize storage with process type:" + launchMode);
    }
  }
}
