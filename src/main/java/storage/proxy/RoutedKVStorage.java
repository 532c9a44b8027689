package storage.proxy;

import core.Function2;

import ipc.error.ParcelSerializerException;

import kv.IKVStorage;

/**
 * 跨进程存取控制
 */

public class RoutedKVStorage implements KVStorage {
   /**
    * Every read and write uses this single key; only the storage behind it changes per call.
    */
   public final String key;
   public final StorageProvider provider;

   public RoutedKVStorage(String key, StorageProvider provider) {
      this.key = key;
      this.provider = provider;
   }

   /**
    * 根据进程类型获取对应的 IKVStorage, 没有则抛出异常
    *
    * @return value
    */
   @Override
   public String get(String defValue, Function2 processType) {
      // The storage is resolved on every call, so the provider decides per process type each time.
      IKVStorage storage = resolveProvider(processType);
      if (storage == null) {
         // A missing storage throws here instead of returning defValue.
         throw new ParcelSerializerException("not found IKVStorage with process type:" + processType);
      }
      return storage.get(key, defValue);
   }

   @Override
   public void put(String value, Function2 processType) {
      IKVStorage ipc = resolveProvider(processType);
      if (ipc == null) {
         throw new ParcelSerializerException("not found IKVStorage with process type:" + processType);
      }
      ipc.put(key, value);
   }


   /**
    * 以空字符串为默认值读取 value
    *
    * @param process 进程类型
    * @return value
    */
   @Override
   public String getDefault(Function2 process) {
      IKVStorage ipc = resolveProvider(process);
      if (ipc == null) {
         throw new ParcelSerializerException("not found IKVStorage with process type:" + process);
      }
      // Behaves like get with an empty string as the default.
      return ipc.get(key, "");
   }

   public final IKVStorage resolveProvider(Function2 processType) {
      return provider.getStorage(processType);
   }
}
