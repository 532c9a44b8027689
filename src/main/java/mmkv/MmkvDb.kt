package mmkv

import com.tencent.mmkv.MMKV

/** One of the app's MMKV files as the developer page lists it: a display name and the file. */
data class MmkvDb(val name: String, val mmkv: MMKV)

/** One key of an MMKV file on the developer page (the value is not read). */
data class MmkvEntry(val db: MmkvDb, val key: String, val value: String?)
