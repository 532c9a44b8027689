/*
 * Holds the Mavericks state for the game detail page. Each load, such as the comment list, more
 * comments, the added comment or reply, and the operations list, is an Async that starts as
 * Uninitialized. The secondary constructor builds the first state from the fragment arguments, and
 * every other field keeps its default.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import app.model.text.LoadEnd
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.game.OperationInfo
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import app.data.base.PagingApiResult
data class PgcGameDetailState(
	val gameId: String,
	val targetCommentId: String?,
	val targetReplyId: String?,
	// 游戏作者id
	val authorId: String? = null,
	// 评论列表
	val commentList: Async<PagingApiResult<PostComment>> = Uninitialized,
	//加载更多状态
	val commentListLoadMore: Async<LoadEnd> = Uninitialized,
	// 分页页码
	val page: Int = 1,
	// 添加评论的结果
	val addCommentResult: Async<PostComment> = Uninitialized,
	// 添加回复的结果
	val addReplyResult: Async<PostReply> = Uninitialized,
	val toast: ToastSpec = ToastSpec.empty(),
	val operationList: Async<List<OperationInfo>> = Uninitialized,
) : MavericksState {

	/**
	 * Mavericks can build the initial state through a constructor that takes the fragment's
	 * argument type. Only the game id and the target comment and reply ids are copied here.
	 */
	constructor(args: PgcGameDetailFragmentArgs) : this(
		gameId = args.gId, targetCommentId = args.targetCommentId, targetReplyId = args.targetReplyId)
}
