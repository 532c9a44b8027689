package app.handler

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvStoreFactory {
  fun openMultiProcess(
    context: Context,
    name: String
  ): KeyValueStore {
    // The static setup runs only when MMKV.ރ() returns null, so repeated opens do not repeat it.
    if (MMKV.ރ() == null) {
      MMKV.ބ(
          context
      )
    }
    // mode 2: multi-process
    return MmkvKeyValueStore(
        MMKV.މ(
            name,
            2
        )
    )
  }

  fun openSingleProcess(
    context: Context,
    name: String
  ): KeyValueStore {
    if (MMKV.ރ() == null) {
      MMKV.ބ(
          context
      )
    }
    // mode 1: single-process
    return MmkvKeyValueStore(
        MMKV.މ(
            name,
            1
        )
    )
  }
}
