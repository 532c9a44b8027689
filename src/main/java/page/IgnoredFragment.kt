package page

/** Marks a fragment that page tracking does not count as the page shown. */
interface IgnoredFragment
