package app.url

/** Server environment a domain config belongs to; its name keys the stored config. */
enum class ApiResponse { ONLINE, PRE, NotWork }
