package epoxy

import com.airbnb.epoxy.EpoxyRecyclerView

/** A page that shows its models in one Epoxy list. */
interface EpoxyHost {
    val recyclerView: EpoxyRecyclerView
}
