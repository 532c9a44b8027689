/*
 * Lists the six kinds of change an ImUpdate can carry.
 */
package com.talrotix.gpark.data.model.im

enum class ImUpdateType {
    SET_TOP,
    CLEAR_UN_READ,
    GET_UN_READ_COUNT,
    REMOVE,
    DELETE_MESSAGE,
    UPDATE_USER
}
