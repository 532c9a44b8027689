package storage.proxy;

import core.Function2;

import kv.IKVStorage;

/**
 * 按进程类型读写
 */

public interface KVStorage {

   /**
    * The value comes first and the process type second. The key is fixed by the implementation.
    */
   String get(String defValue, Function2 processType);

   void put(String value, Function2 processType);

   /**
    * 以空字符串为默认值读取 value
    *
    * @return value
    */
   String getDefault(Function2 defaultProcess);

   interface StorageProvider {
      IKVStorage getStorage(Function2 processType);
   }

}
