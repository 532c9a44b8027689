/*
 * Loads and pages the design items of the profile whose uuid is in state, filtered by a tag code,
 * and deletes single items. Each load first fetches the tag list when the tags Async says it
 * should load, then requests a page of 20 items, deduplicated by item id through seenItemIds
 * before merging into outfits. Results reach ProfileUgcDesignState only through execute reducers,
 * and responses for a uuid that has since changed are dropped. changePage and setKeyword change
 * tag, tab or uuid and restart from page 1.
 */
package com.talrotix.gpark.ui.outfit

import android.content.ComponentCallbacks
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.outfit.UgcDesignDeleteRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileRequest
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTagRequest
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import mgs.interactor.AccountStore
import app.result.util.retainValue
import app.lifecycle2.insertAll
import app.model.text.LoadEnd
import app.data.repository.UgcRepository
import org.koin.android.ext.android.getKoinScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext

class ProfileUgcDesignViewModel(
    private val repository: UgcRepository,
    val userStore: AccountStore,
    state: ProfileUgcDesignState
) : BaseViewModel<ProfileUgcDesignState>(state) {
    // Item ids already shown, used to drop duplicates between pages
    private val seenItemIds = hashSetOf<String>()

    /**
     * Builds the view model with the repository and account store resolved from the hosting
     * component's Koin scope, keeping the state passed in.
     */
    companion object :
        KoinViewModelFactory<ProfileUgcDesignViewModel, ProfileUgcDesignState>() {

        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: ProfileUgcDesignState
        ): ProfileUgcDesignViewModel {
            return ProfileUgcDesignViewModel(
                componentCallbacks.getKoinScope().get(),
                componentCallbacks.getKoinScope().get(),
                state
            )
        }
    }

    init {
        // The first load is a refresh, so outfits start at page 1.
        load(true)
    }

    override fun onCleared() {
        seenItemIds.clear()
        super.onCleared()
    }

    fun deleteProfile(profile: UgcDesignProfile) = withState {
        deleteProfile(profile, it)
    }

    private fun deleteProfile(
        profile: UgcDesignProfile,
        state: ProfileUgcDesignState
    ) {
        // A delete is ignored while outfits is loading, since the removal below works on the
        // current outfits snapshot.
        if (state.outfits is Loading) return
        repository.deleteUgcDesign(
            UgcDesignDeleteRequest(profile.itemId)
        ).map {
            // After the server call succeeds, the item is removed from the latest outfits
            // snapshot; the result is the shortened list, or null when the id was absent or
            // outfits has no value, and then the reducer keeps the list unchanged.
            snapshotState().run {
                outfits()?.toMutableList()
                    ?.run {
                        val isRemoved = removeAll { it.itemId == profile.itemId }
                        if (isRemoved) {
                            toList()
                        } else {
                            null
                        }
                    }
            }
        }.execute(
            reducer = { result ->
                return@execute when (result) {
                    is Success -> copy(
                        outfits = if (result() != null) {
                            outfits.retainValue(result())
                        } else {
                            outfits
                        },
                        deleteUgcDesignResult = Success(profile.itemId)
                    )

                    is Fail -> copy(
                        deleteUgcDesignResult = Fail(
                            error = result.error,
                            value = result()?.let {
                                // On failure or while loading, the deleted id is reported only
                                // when the Async carries a value.
                                profile.itemId
                            },
                        )
                    )


                    is Loading -> copy(
                        deleteUgcDesignResult = Loading(
                            value = result()?.let {
                                profile.itemId
                            },
                        )
                    )

                    Uninitialized -> copy(
                        deleteUgcDesignResult = Uninitialized
                    )
                }
            }
        )
    }

    fun load(
        refresh: Boolean, tagCode: Int? = null,
        isRefreshTag: Boolean = false
    ) {
        withState { fetchTags(refresh, tagCode, isRefreshTag, it) }
    }

    private fun fetchTags(
        refresh: Boolean,
        tagCode: Int?, isRefreshTag: Boolean, state: ProfileUgcDesignState
    ) {
        // Nothing happens while a tag request is running; otherwise tags are fetched only when
        // shouldLoad says so, and the item page follows them.
        if (state.tags !is Loading<List<UgcDesignProfileTag>>) {
            if (state.tags.shouldLoad) {
                repository.getUgcDesignProfileTags(
                    UgcDesignProfileTagRequest.design()
                ).map {
                    // The page request starts from inside the map, once the tag response has
                    // arrived, with the tagCode argument; isRefreshTag is not forwarded on this
                    // path.
                    loadStep2(refresh, tagCode)
                    it
                }.execute(
                    reducer = {
                        when (it) {
                            is Success -> copy(
                                tags = it,
                                tagCode = it().firstOrNull()?.code ?: this.tagCode
                            )

                            else -> copy(tags = it)
                        }

                    }
                )
            } else {
                loadStep2(refresh, tagCode, isRefreshTag)
            }
        }
    }

    fun loadStep2(
        refresh: Boolean,
        tagCode: Int?,
        isRefreshTag: Boolean = false
    ) {
        withState { fetchStep2(isRefreshTag, refresh, tagCode, it) }
    }

    private fun fetchStep2(
        isRefreshTag: Boolean,
        refresh: Boolean,
        tagCode: Int?,
        state: ProfileUgcDesignState
    ) {
        // A page already loading blocks new requests unless isRefreshTag is set; with an empty
        // uuid nothing is requested.
        if (!isRefreshTag && state.loadMore is Loading<LoadEnd>) return
        if (state.uuid.isEmpty()) return
        // Refresh always asks for page 1, otherwise the page after the stored one, e.g. page 3
        // once page 2 succeeded.
        val nextPage = if (refresh) 1 else state.page + 1
        // A tagCode argument wins over state.tagCode.
        val request =
            UgcDesignProfileRequest(state.uuid, tagCode ?: state.tagCode, nextPage, 20)
        // The reducer discards any result once state.uuid no longer matches the request's
        // targetUuid, so an older profile's response cannot overwrite the list. On failure or
        // loading only a refresh touches outfits, keeping its old value; page advances only on
        // success.
        repository.getUgcDesignProfile(request).map { response ->
            if (refresh) {
                // A refresh restarts deduplication, so items from earlier loads may appear again.
                seenItemIds.clear()
            }
            val data = (response.data)?.mapNotNull { item ->
                val include = !seenItemIds.contains(item.itemId)
                // Ids already shown are dropped and new ones recorded, so an item repeated across
                // page boundaries appears once.
                if (include) {
                    seenItemIds.add(item.itemId)
                }
                if (include) item else null
            }
            // A refresh replaces the list; a further page is added to the current outfits through
            // insertAll.
            val mergedOutfits = if (refresh) {
                data
            } else {
                val oldData = snapshotState().outfits()
                insertAll(oldData, -1, data)
            }
            // isLastPage is judged after deduplication: a page of 20 items all seen before yields
            // empty data and ends paging, as does a null or empty response.
            response.copy(
                isLastPage = data.isNullOrEmpty(),
                data = mergedOutfits
            )
        }.execute(
            reducer = { result ->
                if (uuid != request.targetUuid) return@execute this
                return@execute when (result) {
                    is Success -> copy(
                        outfits = Success(result().data ?: emptyList()),
                        loadMore = Success(
                            LoadEnd(
                                result().isLastPage
                            )
                        ),
                        page = nextPage
                    )

                    is Fail -> copy(
                        outfits = if (refresh) Fail(result.error, outfits()) else outfits,
                        loadMore = Fail(result.error)
                    )


                    else -> copy(
                        outfits = if (refresh) Loading(outfits()) else outfits,
                        loadMore = Loading()
                    )
                }

            })
    }

    fun changePage(
        tabPosition: Int,
        tagCode: Int,
        onChange: () -> Unit
    ) = withState {
        // Tab changes are ignored while a page is loading; a different tab or tag stores both,
        // reloads page 1 for the new tag, then calls onChange.
        if (it.loadMore is Loading<LoadEnd>) return@withState
        if (it.tabPosition != tabPosition || it.tagCode != tagCode) {
            setState {
                copy(tagCode = tagCode, tabPosition = tabPosition)
            }
            load(true, tagCode)
            onChange()
        }
    }

    fun setKeyword(keyword: String) = withState {
        // The keyword is used as the profile uuid; an unchanged value causes no reload.
        if (it.uuid == keyword) return@withState
        setState {
            copy(uuid = keyword)
        }
        // When tags need no fetch, isRefreshTag lets the new uuid's page start even while an older
        // page loads; the older response is then dropped by the uuid check in fetchStep2.
        load(true, isRefreshTag = true)
    }
}
