package u1a9

/** What the MGS SDK asks of its host: the server API (a Retrofit service) over the host's network. */
interface InitConfig {
    fun <T> createApi(service: Class<T>): T
}
