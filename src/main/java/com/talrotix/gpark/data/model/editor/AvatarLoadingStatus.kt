/*
 * Models avatar loading as a closed set of states: loading with progress and a message, success,
 * or error with a numeric and a string code.
 */
package com.talrotix.gpark.data.model.editor

/**
 * Each subclass overrides isFake and passes it up, so status.isFake reads the same way from any
 * state.
 */
sealed class AvatarLoadingStatus(open val isFake: Boolean) {
    
    data class Loading(
        val progress: Float, 
        val message: String, 
        override val isFake: Boolean
    ) : AvatarLoadingStatus(isFake)
    
    data class Success(override val isFake: Boolean) : AvatarLoadingStatus(isFake)
    
    data class Error(
        val message: String, 
        val errorCode: Int, 
        val subErrorCode: String,
        override val isFake: Boolean
    ) : AvatarLoadingStatus(isFake)
}
