/*
 * One page of results: nullable data, the nextSeq to request next, and a finished flag.
 */
package com.ly123.tes.mgs.quavonia.model

data class PagingResult<T>(val data: T?, val nextSeq: String, val isFinished: Boolean)
