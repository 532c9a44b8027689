package base

import com.talrotix.gpark.ui.kol.game.KolMoreUgcModelState

/**
 * The paged list of creators' games on the "more games" page; each source (followed creators,
 * recommended) loads its own pages.
 */
abstract class KolMoreUgcViewModel(initState: KolMoreUgcModelState) : BaseLoadMoreViewModel<KolMoreUgcModelState>(initState)
