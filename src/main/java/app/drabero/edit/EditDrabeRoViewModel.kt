/*
 * Backs the review edit screen. It loads the signed-in user's existing review for a game, and it
 * publishes or updates reviews through GparkApi, reporting each outcome through LiveData. Each
 * write first checks AccountStore and signals needLogin instead of calling the server when the
 * user is not logged in. Outcomes go to fetchResult as a (success, payload) pair, and the
 * game-review publish and update paths also post the server message to uuidResult. A successful
 * game-only write records the game as reviewed in the local DrabeRo store.
 */
package app.drabero.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import mgs.interactor.AccountStore
import kotlinx.coroutines.launch
import app.util2.SingleLiveEvent as SingleLiveData
import app.logging.Logger2

class EditDrabeRoViewModel(
  private val drabeRoRepository: GparkApi,
  private val accountRepository: ServiceProvider,
  private val userManager: AccountStore
): ViewModel(){
  
  /**
   * The first value is success; the second is the server data for publishing or the submitted
   * content for an update.
   */
  private val _fetchResult = MutableLiveData<Pair<Boolean, String?>>()
  val fetchResult: LiveData<Pair<Boolean, String?>>
    get() = _fetchResult
  
  private val _needLogin = SingleLiveData<Boolean>()
  val needLogin: LiveData<Boolean>
    get() = _needLogin
  
  private val _appraise = MutableLiveData<GameAppraiseData?>()
  val appraise:LiveData<GameAppraiseData?>
    get() = _appraise

  // Carries the message of each publish/update result
  private val _uuidResult by lazy { SingleLiveData<String?>() }
  val uuidResult : LiveData<String?> = _uuidResult
  
  /**
   * Returns an empty string when there is no cached user info or uuid, so fetchMyReviews is still
   * called.
   */
  private fun getMyUuid():String{
    val uuid = userManager.userInfoCache.value?.uuid
    return uuid?:""
  }
  
  
  /**
   * Only the first list element is kept. A failed response or an empty list sets appraise to null,
   * while a successful response with null data or dataList leaves the previous value unchanged.
   */
  fun fetchMyReviewData(gameId:String) = viewModelScope.launch {
    drabeRoRepository.fetchMyReviews(getMyUuid(),gameId).collect {
      if(!it.isSuccess()){
        _appraise.value = null
        return@collect
      }
      it.data?.dataList?.also { result->
        if(result.isNotEmpty()){
          _appraise.value = result[0]
        }else{
          _appraise.value = null
        }
        Logger2.d("fetchMyReviewData end")
      }
    }
  }
  
  /**
   * 发表AI机器人的游戏评论
   */
  fun publishAiBotReview(botId:String,content: String, status:Int,moId:Int?){
    // This check runs outside a coroutine and uses .value, so the method must be called on the
    // main thread.
    if(!userManager.isLogin()){
      _needLogin.value = true
      return
    }
    val requestBody = PostCommentRequestBody(
      content,
      moId?: RequestGameReviewsParam.MODULE_TYPE_AI_BOT,
      botId,
      status
    )
    viewModelScope.launch {
      drabeRoRepository.replyToComment(requestBody).also {
        // A success is posted only when data is a non-empty string; a failure posts false with
        // whatever data came back.
        if(it.isSuccess()) {
          it.data?.also { result ->
            if(result.isNotEmpty()){
              _fetchResult.postValue(Pair(true,result))
            }
          }
        }else{
          _fetchResult.postValue(Pair(false,it.data))
        }
      }
    }
  }
  /**
   * 发表游戏评论
   */
  fun publishDrabeRo(gameId:String, content: String, status: Int,moduleType:Int?) = viewModelScope.launch {
    if(!userManager.isLogin()){
     _needLogin.postValue(true)
      return@launch
    }
    drabeRoRepository.generateShareCode(gameId,content, status,moduleType).collect {
      // The message is posted for every emission, before success is checked.
      _uuidResult.postValue(it.message)
        if (it.isSuccess()) {
          it.data?.also { result ->
            if(result.isNotEmpty()){
              // Only MODULE_TYPE_GAME_ONLY is recorded locally; a null or different moduleType
              // skips the store.
              if(moduleType == RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY){
                accountRepository.getDrabeRoStore().saveReviewed(gameId,moduleType, true)
              }
            }
          }
        }
      _fetchResult.postValue(Pair(it.isSuccess(),it.data))
    }
  }
 
  fun updateDrabeRo(content:String,gameId:String,reviewId: String,status: Int) = viewModelScope.launch {
    if(!userManager.isLogin()){
      _needLogin.postValue(true)
      return@launch
    }
    drabeRoRepository.updateGameStatus(content,reviewId,status).collect {
      _uuidResult.postValue(it.message)
      // Requires data to be exactly true, and always records the game under MODULE_TYPE_GAME_ONLY.
      if(it.isSuccess() && it.data==true){
        accountRepository.getDrabeRoStore().saveReviewed(gameId,RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY, true)
      }
      // Posts the submitted content rather than the response data, so observers receive the text
      // that was just sent.
      _fetchResult.postValue(Pair(it.isSuccess(),content))
    }
  }
}
