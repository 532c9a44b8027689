package app.startup2

/** Which native ABIs of the engine the host loads. */
enum class LocalAbi { I18N_LOCAL_ABI_32, I18N_LOCAL_ABI_64, I18N_LOCAL_ABI_32_AND_64 }
