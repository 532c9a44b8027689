/*
 * Serves paged demo lists built from generated data after a delay, failing at random to exercise
 * error handling, and wraps a notification API call as a suspend loader. A coroutine started on
 * construction moves pageState from 0 to 19, one step every five seconds, and pageFlow exposes it
 * read-only. Each list builder returns a cold producer, so nothing runs until it is collected or
 * invoked, and each run rolls for failure again.
 */
package app.data.repository

import app.api2.ApiService
import app.cache.local.AppDataStore as ServiceProvider
import app.data.local.PreferenceStore
import app.logging.Logger2
import app.data.repository.suspendApi
import com.talrotix.gpark.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.random.Random
import ui.developer.viewmodel.DemoListItem

class DemoRepository(
    private val api: ApiService,
    val scope: CoroutineScope,
    val serviceProvider: ServiceProvider,
    val database: AppDatabase,
    val preferenceStore: PreferenceStore,
) {
    val pageState = MutableStateFlow<Int>(0)
    val pageFlow: StateFlow<Int> get() = pageState

    init {
        // Runs for about 100 seconds in total, and stops early only if the scope is cancelled.
        scope.launch {
            IntRange(0, 19).forEach {
                delay(5000L)
                pageState.value = it
                Logger2.log("jdoedebug try emit $it ${System.currentTimeMillis()}")
            }
        }
    }

    /**
     * 分页示例，使用状态流程
     */
    fun getDemoList(key1: String, key2:Int, pageToken: Int): Flow<List<DemoListItem>> {
        return flow {
            delay(1000)
            // nextInt(10) gives 0..9, and only 6..9 throw, so roughly 40% of runs fail.
            if (Random.nextInt(10) > 5) {
                throw IllegalStateException(
                    "test crash $key1 $key2 $pageToken ${System.currentTimeMillis()}",
                )
            }
            val start = pageToken
            emit(
                buildList {
                    // With pageToken 20 and key2 5, this yields items 20..24, and only item 20 is
                    // marked as a group. A key2 of zero or less gives an empty list.
                    for (it in start.until(start + key2)) {
                        add(DemoListItem("$key1 - $it${if (it == start) " - Group" else ""}", it, it == start))
                    }
                },
            )
        }
    }

    /**
     * 分页示例，使用挂起函数
     */
    fun getDemoListSuspend(key1: String, key2:Int, pageToken: Int): suspend () -> List<DemoListItem> {
        return suspend {
            delay(1000)
            if (Random.nextInt(10) > 5) {
                throw IllegalStateException(
                    "test crash $key1 $key2 $pageToken ${System.currentTimeMillis()}",
                )
            }
            val start = pageToken
            // A start of 160 still returns a full page, and anything above it returns an empty
            // page.
            if(start > 160) {
                emptyList()
            } else {
                buildList {
                    for (it in start.until(start + key2)) {
                        add(DemoListItem("$key1 - $it${if (it == start) " - Group" else ""}", it, it == start))
                    }
                }
            }
        }
    }

    fun testGetMyGames(page: Int = 0, pageSize: Int = 20): suspend () -> List<String> {
        val suspendApi = suspendApi {
            api.getHomepageNotifications(page = page, size = pageSize)
        }
        return suspend {
            // Either a null response or a null dataList yields an empty list.
            suspendApi()?.dataList?.map {
                it.name
            } ?: emptyList()
        }
    }
}
