/*
 * Holds a file path, empty by default, naming a full-body image to upload.
 */
package com.meta.biz.ugc.model

class RoleGameUploadFullBodyImgMsg : IMWMsg() {
    var filePath: String = ""
}
