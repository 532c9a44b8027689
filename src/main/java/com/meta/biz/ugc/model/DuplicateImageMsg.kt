/*
 * Holds a folder path, size limit, MIME types and crop ratio; lateinit fields throw if read before
 * set.
 */
package com.meta.biz.ugc.model

class DuplicateImageMsg: IMWMsg() {
    lateinit var folderPath: String
    var maxFileSize: Long = 0
    lateinit var mimeType: List<String>
    lateinit var cropAspectRatio: String
}
