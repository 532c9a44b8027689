package app.handler

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvStoreFactory {
  fun openMultiProcess(
    context: Context,
    name: String
  ): KeyValueStore {
    // The static setup runs only when MMKV.getRootDir() returns null, so repeated opens do not repeat it.
    if (MMKV.getRootDir() == null) {
      MMKV.initialize(
          context
      )
    }
    // mode 2: multi-process
    return MmkvKeyValueStore(
        MMKV.mmkvWithID(
            name,
            2
        )
    )
  }

  fun openSingleProcess(
    context: Context,
    name: String
  ): KeyValueStore {
    if (MMKV.getRootDir() == null) {
      MMKV.initialize(
          context
      )
    }
    // mode 1: single-process
    return MmkvKeyValueStore(
        MMKV.mmkvWithID(
            name,
            1
        )
    )
  }
}
