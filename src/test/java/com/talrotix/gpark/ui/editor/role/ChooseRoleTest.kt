package com.talrotix.gpark.ui.editor.role

import android.os.Looper
import app.data.base.ResourceUtils
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.editor.role.ChooseRoleViewModel

/**
 * ROLE-CHOOSE: signed in, the choose-role screen's model lists the roles of TTai config 10086 from
 * the backend; choosing one installs it as the account's appearance and the account shows its portrait.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseRoleTest {

    @Test
    fun chosenRoleIsInstalledAndShown() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("role" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val roles = """[{\"id\":\"7\",\"portrait\":\"p7.png\",\"wholeBodyImage\":\"w7.png\"},{\"id\":\"8\",\"portrait\":\"p8.png\",\"wholeBodyImage\":\"w8.png\"}]"""
        Backend.put("""{"collection": "ttai", "values": {"10086": {"value": "$roles"}}}""")

        val model = GlobalContext.get().get<ChooseRoleViewModel>()
        model.fetchRoleList()
        waitFor { model.roleList.value != null }
        assertEquals(listOf("7", "8"), model.roleList.value!!.map { it.id })

        model.chooseRole(model.roleList.value!![1])
        waitFor { model.chooseResult.value != null }
        assertTrue("${model.chooseResult.value}", ResourceUtils.isSuccess(model.chooseResult.value))
        assertEquals("p8.png", account.getUserInfoFlow().value?.portrait)
        val users = URL("${Backend.baseUrl}__stub/get?collection=users").readText()
        assertTrue(users, Regex("\"appearance\": \\{\"code\": \"8\"").containsMatchIn(users))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
