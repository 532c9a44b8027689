package com.talrotix.gpark.ui.post.publish

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the older publish page: the game whose circle the post goes to.
 */
data class PostPublishFragmentArgs(
    val gameId: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("gameId", gameId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostPublishFragmentArgs {
            bundle.classLoader = PostPublishFragmentArgs::class.java.classLoader
            return PostPublishFragmentArgs(
                bundle.getString("gameId") ?: throw IllegalArgumentException("Required argument \"gameId\" is missing"),
            )
        }
    }
}
