package storage.proxy;

import app.core2.LaunchMode;

import storage.backend.Storage;

/**
 * 按进程类型读写
 */

public interface KVStorage {

   /**
    * The value comes first and the process type second. The key is fixed by the implementation.
    */
   String get(String defValue, LaunchMode processType);

   void put(String value, LaunchMode processType);

   /**
    * 以空字符串为默认值读取 value
    *
    * @return value
    */
   String getDefault(LaunchMode defaultProcess);

   /** The value kept for this key by the process of the given mode, "" when none. */
   default String getStorage(LaunchMode process) {
      return getDefault(process);
   }

   default String get(LaunchMode process) {
      return getDefault(process);
   }

   default String readFor(LaunchMode process) {
      return getDefault(process);
   }

   default void set(String value, LaunchMode process) {
      put(value, process);
   }

   default void record(String value, LaunchMode process) {
      put(value, process);
   }

   interface StorageProvider {
      Storage getStorage(LaunchMode processType);
   }

}
