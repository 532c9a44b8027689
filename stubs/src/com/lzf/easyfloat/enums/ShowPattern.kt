// Stand-in for EasyFloat's com.lzf.easyfloat.enums.ShowPattern, which no registry here serves.
// The app vendors the rest of EasyFloat under app.floating / app.drag; this is the show-range enum
// its FloatConfig and FloatWindow.FloatBuilder.setShowPattern use.
package com.lzf.easyfloat.enums

/** Where a float is shown: only over the current activity, or app-wide (needs the overlay permission). */
enum class ShowPattern {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME
}
