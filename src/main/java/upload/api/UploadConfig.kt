/*
 * createConfig always returns null, so callers must handle a missing config.
 */
package upload.api

public interface UploadConfig {
    public companion object {
        public fun createConfig() : UploadConfig? = null
    }
}
