package com.talrotix.gpark.data

import app.api.GparkApi
import app.data.base.LoginResult
import app.data.base.Resource
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.testing.awaitStartTasks
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Sign up, publish a post, see it in the feed: through the account store and GparkApi that the
 * Application's Koin container holds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpPostFeedTest {

    @Test
    fun signUpPublishAndSeeThePostInTheFeed() = runBlocking {
        awaitStartTasks() // the start's account check signs a visitor in; sign up after it
        val koin = GlobalContext.get()
        val account = koin.get<AccountStore>()
        val api = koin.get<GparkApi>()

        val name = "user" + System.nanoTime()
        val signedUp = account.register(name, "secret1", LoginType.CreateAccount).last()
        assertTrue("$signedUp", signedUp is LoginResult.Success)
        assertTrue(account.isLogin())

        val text = "hello from $name"
        val published = api.publishPost(
            PublishPostRequest("", text, PublishPostRequest.VERSION_PLAIN_TEXT, null, null, null, null, null, null, null, null, null)
        )
        assertTrue("$published", published is Resource.Success)

        val feed = api.fetchCommunityFeedPage(PostTagFeedRequest.ORDER_TYPE_NEWEST, null, null, null, 20, 1)()
        val mine = feed.dataList.first { it.postId == published.data?.postId }
        assertEquals(text, mine.content)
        assertEquals(account.uuid, mine.uid)
    }
}
