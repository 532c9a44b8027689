/*
 * Runs block first, then passes its result to transform and returns what transform produces;
 * errors from either call propagate unchanged.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse

class LikeRoleStyleMapCall<T>(
    private val transform: suspend (T) -> LikeRoleStyleResponse,
    private val block: suspend () -> T
) {
    suspend operator fun invoke(): LikeRoleStyleResponse {
        return transform(
            block()
        )
    }
}
