/*
 * Sets up the initial state for a tabbed parent screen with two tabs, followed and discoveries.
 * Each tab carries a lambda that builds a creator list fragment set to the matching list type.
 */
package com.talrotix.gpark.ui.kol.creator.type

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.CommonTabItem
import res.R

data class TypeKolCreatorParentModelState(
    val tabItems: List<CommonTabItem>
) : MavericksState {

    /**
     * The no-argument constructor supplies the default tabs. The ids "1" and "2" line up with the
     * fragment's type constants 1 and 2.
     */
    constructor() : this(
        listOf(
            CommonTabItem(R.string.tab_title_followed, "1") {
                createMoreFollowedFragment()
            },
            CommonTabItem(R.string.tab_title_discoveries, "2") {
                createMoreDiscoveriesFragment()
            },
        )
    )

    companion object {
        // The two factories differ only in the type constant placed in the args.
        private fun createMoreFollowedFragment(): Fragment {
            return TypeKolMoreCreatorFragment.newInstance(
                TypeKolCreatorFragmentArgs(
                    TypeKolMoreCreatorFragment.TYPE_FOLLOWED
                )
            )
        }

        private fun createMoreDiscoveriesFragment(): Fragment {
            return TypeKolMoreCreatorFragment.newInstance(
                TypeKolCreatorFragmentArgs(
                    TypeKolMoreCreatorFragment.TYPE_DISCOVERIES
                )
            )
        }
    }
}
