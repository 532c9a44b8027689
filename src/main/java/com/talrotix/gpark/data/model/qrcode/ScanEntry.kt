package com.talrotix.gpark.data.model.qrcode

/**
 * Constant that represents the entry of where the user starts a scan.
 * Used to separate the entry from the result of the scan.
 *
 * @see Unknown
 * @see Home
 * @see Friend
 * @see Profile
 */
enum class ScanEntry {
    /**
     * Bundles carry these by name, so renaming a constant breaks lookups.
     */
    Unknown,
    Home,
    Friend,
    Profile
}
