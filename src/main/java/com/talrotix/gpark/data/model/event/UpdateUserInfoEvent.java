/*
 * Declares a final class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.talrotix.gpark.data.model.event;

public final class UpdateUserInfoEvent {}
