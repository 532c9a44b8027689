package dialogmanager

/** The pages whose SceneModel shows a queue of dialogs. */
enum class ConfigRepository {
    PartyShow,
}
