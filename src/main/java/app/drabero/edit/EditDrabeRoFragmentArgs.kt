/*
 * Carries the six navigation arguments of the review edit screen and converts them to and from a
 * Bundle, using keys that match the property names. toBundle writes every value. fromBundle reads
 * them back and throws IllegalArgumentException when a required key is absent; only "attitude" may
 * be missing, and it then defaults to 0. equals, hashCode and toString each cover all six
 * properties in declaration order, so two instances are equal only when every field matches.
 */
package app.drabero.edit

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * gameId, errorMessage and botId are nullable, yet fromBundle still requires their keys; a key
 * stored with a null value passes containsKey and yields null.
 */
class EditDrabeRoFragmentArgs(
  val gameId: String?,
  val needFetchReview: Boolean,
  val lengthLimit: Long,
  val errorMessage: String?,
  val botId: String?,
  val attitude: Int,
  ) : NavArgs {
  
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    
    if (other !is EditDrabeRoFragmentArgs) {
      return false
    }
    val that = other
    
    if (gameId != that.gameId) {
      return false
    }
    if (needFetchReview != that.needFetchReview) {
      return false
    }
    if (lengthLimit != that.lengthLimit) {
      return false
    }
    if (errorMessage != that.errorMessage) {
      return false
    }
    return if (botId != that.botId) {
      false
    } else attitude == that.attitude
  }
  
  /**
   * Fields are folded in declaration order with multiplier 31, and null strings add 0. With all
   * strings null, needFetchReview false, lengthLimit 0 and attitude 0, only false's hash of 1237
   * is nonzero, so the result is 1237 × 31⁴ = 1142395477. Larger values wrap silently in Int
   * arithmetic.
   */
  override fun hashCode(): Int {
    var result = gameId?.hashCode() ?: 0
    result = 31 * result
    result += needFetchReview.hashCode()
    result = 31 * result
    result += lengthLimit.hashCode()
    result = 31 * result
    result += errorMessage?.hashCode() ?: 0
    result = 31 * result
    result += botId?.hashCode() ?: 0
    result = 31 * result
    result += attitude
    return result
  }
  
  override fun toString(): String {
    return "EditDrabeRoFragmentArgs(" +
        "gameId=" + gameId +
        ", needFetchReview=" + needFetchReview +
        ", lengthLimit=" + lengthLimit +
        ", errorMessage=" + errorMessage +
        ", botId=" + botId +
        ", attitude=" + attitude +
        ")"
  }
  
  fun toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString("gameId", gameId)
    bundle.putBoolean("needFetchReview", needFetchReview)
    bundle.putInt("attitude", attitude)
    bundle.putLong("lengthLimit", lengthLimit)
    bundle.putString("errorMessage", errorMessage)
    bundle.putString("botId", botId)
    return bundle
  }
  
  companion object {
    
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditDrabeRoFragmentArgs {
       // The class loader is assigned before any get call because Bundle uses it when it unparcels
       // its contents.
       bundle.classLoader = EditDrabeRoFragmentArgs::class.java.classLoader
      val __gameId: String?
      if (bundle.containsKey("gameId")) {
        __gameId = bundle.getString("gameId")
      } else {
        throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
      }
      val __needFetchReview: Boolean
      if (bundle.containsKey("needFetchReview")) {
        __needFetchReview = bundle.getBoolean("needFetchReview")
      } else {
        throw IllegalArgumentException("Required argument \"needFetchReview\" is missing and does not have an android:defaultValue")
      }
      
      // attitude is the only optional argument: a missing key gives 0 instead of an exception, and
      // toBundle always writes it.
      val attitude: Int
      if (bundle.containsKey("attitude")) {
        attitude = bundle.getInt("attitude")
      } else {
        attitude = 0
      }
      
      val __lengthLimit: Long
      if (bundle.containsKey("lengthLimit")) {
        __lengthLimit = bundle.getLong("lengthLimit")
      } else {
        throw IllegalArgumentException("Required argument \"lengthLimit\" is missing and does not have an android:defaultValue")
      }
      val __errorMessage: String?
      if (bundle.containsKey("errorMessage")) {
        __errorMessage = bundle.getString("errorMessage")
      } else {
        throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
      }
      val __botId: String?
      if (bundle.containsKey("botId")) {
        __botId = bundle.getString("botId")
      } else {
        throw IllegalArgumentException("Required argument \"botId\" is missing and does not have an android:defaultValue")
      }
      // attitude is read third but passed last, matching the constructor's parameter order. The
      // read order does not matter.
      return EditDrabeRoFragmentArgs(__gameId , __needFetchReview , __lengthLimit , __errorMessage, __botId, attitude)
    }
  }
}
