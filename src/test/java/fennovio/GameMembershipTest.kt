package fennovio

import com.talrotix.gpark.testing.connectEngineService
import com.talrotix.gpark.testing.gameSends
import app.startup2.MetaVerseBridge
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The game asks for the player's membership (its member-info message): the in-game purchase
 * lifecycle answers with the membership the backend holds for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
class GameMembershipTest {

    @Test
    fun theGameHearsThePlayersMembership() {
        awaitStartTasks()
        connectEngineService()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The answers the game gets (the stand-in engine hands each back as ".result").
        val answers = CopyOnWriteArrayList<Pair<Int, Map<String, Any?>>>()
        MetaVerseBridge.addReceiveListener { if (it.action == "ue.action.member.info.result") answers += it.messageId to it.data }
        var question = 40
        val ask = {
            val id = ++question // each question its own message id: a late answer to the one before is not this one's
            // The game asks until it is answered (its lifecycles register as the engine's loader finishes).
            awaitUntil {
                if (answers.none { it.first == id }) gameSends("ue.action.member.info", id, """{"data": {}}""")
                answers.any { it.first == id }
            }
            // Every lifecycle registered in this JVM answers: all the same.
            Thread.sleep(500)
            answers.filter { it.first == id }.map { (_, a) -> listOf("status", "level", "endTime", "keyNum").map { (a[it] as Number).toLong() } }.toSet()
        }

        // No membership stored: not a member.
        assertEquals(setOf(listOf(0L, 0L, 0L, 0L)), ask())

        // The user's active level-2 membership, as the backend holds it.
        val uuid = account.getUserInfoFlow().value!!.uuid
        Backend.put("""{"collection": "members", "items": [{"key": "m$uuid", "uid": "$uuid", "type": 3, "status": 1, "level": 2,
            "startTime": 1000, "endTime": 2000, "extra": {"color": "gold", "keyNum": "5"}}]}""")
        assertEquals(setOf(listOf(1L, 2L, 2000L, 5L)), ask())
    }
}
