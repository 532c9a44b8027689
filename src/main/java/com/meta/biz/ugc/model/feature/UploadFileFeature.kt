/*
 * Wraps the path of a file to upload, which may be null.
 */
package com.meta.biz.ugc.model.feature

data class UploadFileFeature(val filePath: String?)
