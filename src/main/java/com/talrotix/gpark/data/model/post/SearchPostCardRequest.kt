/*
 * Bundles an integer card type, a keyword, a page size and a page number into one immutable value.
 */
package com.talrotix.gpark.data.model.post

data class SearchPostCardRequest(val gameCardType: Int, val keyword: String, val pageSize: Int, val pageNum: Int)
