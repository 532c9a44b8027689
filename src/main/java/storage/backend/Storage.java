package storage.backend;

/** A key-value store of one process. */
public interface Storage {
    String get(String key, String defValue);

    void put(String key, String value);
}
