package storage.backend;

import com.tencent.mmkv.MMKV;

/**
 * A named MMKV store opened in multi-process mode, so that every process can read what the
 * process owning it wrote. MMKV must be initialized first.
 */
public class NamedStorage implements Storage {
    private final String name;
    private MMKV mmkv;

    public NamedStorage(String name) {
        this.name = name;
    }

    private synchronized MMKV mmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    @Override
    public String get(String key, String defValue) {
        return mmkv().decodeString(key, defValue);
    }

    @Override
    public void put(String key, String value) {
        mmkv().encode(key, value);
    }
}
