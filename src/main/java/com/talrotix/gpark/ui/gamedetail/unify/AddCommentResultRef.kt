/*
 * Exposes PgcGameDetailState's addCommentResult, an Async value, as a reusable KProperty1 object
 * that reads it from any state instance.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [PgcGameDetailState.addCommentResult].
 */
class AddCommentResultRef : PropertyReference1Impl(PgcGameDetailState::class.java, "addCommentResult", "getAddCommentResult()Lcom/airbnb/mvrx/Async;", 0) {

    /**
     * The receiver must be a PgcGameDetailState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as PgcGameDetailState).addCommentResult
    }

    /**
     * One shared instance, published as a static field.
     */
    companion object {
        @JvmField
        val INSTANCE = AddCommentResultRef()
    }
}
