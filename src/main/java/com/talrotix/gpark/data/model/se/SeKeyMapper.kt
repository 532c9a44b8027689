/*
 * Pairs a predicate on a data map with a function that rewrites string keys.
 */
package com.talrotix.gpark.data.model.se

class SeKeyMapper(val isMatch: (Map<String, Any?>) -> Boolean, val keyMapper: (String) -> String)
