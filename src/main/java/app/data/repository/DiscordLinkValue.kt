/*
 * Returns the config's value, or null when the config is null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.TTaiConfig

private suspend fun discordLinkValue(config: TTaiConfig?): String? {
    return config?.value
}
