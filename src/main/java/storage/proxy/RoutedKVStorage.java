/*
 * Binds one fixed key to a provider that supplies a Storage per launch mode. Every read or write
 * looks up the Storage afresh and throws ParcelSerializerException when the provider returns null.
 */
package storage.proxy;

import app.core2.LaunchMode;

import ipc.error.ParcelSerializerException;

import storage.backend.Storage;

/**
 * 跨进程存取控制
 */

public class RoutedKVStorage implements KVStorage {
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
   public String get(String defValue, LaunchMode processType) {
      // The Storage is resolved on each call rather than cached, so the provider's current answer
      // always applies.
      Storage storage = resolveProvider(processType);
      if (storage == null) {
         throw new ParcelSerializerException("not found Storage with process type:" + processType);
      }
      return storage.get(key, defValue);
   }

   @Override
   public void put(String value, LaunchMode processType) {
      Storage ipc = resolveProvider(processType);
      if (ipc == null) {
         throw new ParcelSerializerException("not found Storage with process type:" + processType);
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
   public String getDefault(LaunchMode process) {
      Storage ipc = resolveProvider(process);
      if (ipc == null) {
         throw new ParcelSerializerException("not found Storage with process type:" + process);
      }
      // Same as get("", process).
      return ipc.get(key, "");
   }

   /**
    * Thin delegate to the provider that may return null, which each caller turns into an
    * exception.
    */
   public final Storage resolveProvider(LaunchMode processType) {
      return provider.getStorage(processType);
   }
}
