/*
 * Fetches game suggestions from the API service for the given game IDs.
 */
package app.data.repository

suspend fun MetaRepository.gameListCoroutine(gameIds: List<String>) = apiService().getGameSuggestions(gameIds)
