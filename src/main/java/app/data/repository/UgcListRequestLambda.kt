/*
 * Calls searchMyReleasedUgcNew on the repository's api with params unchanged and returns its
 * result.
 */
package app.data.repository

import java.util.HashMap

class UgcListRequestLambda(
    private val repository: EditorRepository,
    private val params: HashMap<String, String>,
) {
    suspend fun execute() = repository.api.searchMyReleasedUgcNew(params)
}
