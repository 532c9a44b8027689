package app.viewutil

// Marker interface for arguments passed as JSON in the "params" entry.
interface NavArgs
