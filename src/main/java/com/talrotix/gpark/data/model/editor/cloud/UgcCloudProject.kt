/*
 * Describes one cloud project: two ids, name, template scene, archive and thumbnail URLs, archive
 * SHA-1 and update time.
 */
package com.talrotix.gpark.data.model.editor.cloud

data class UgcCloudProject(
    val archiveSha1: String,
    val archiveUrl: String,
    val id: Long,
    val projectId: String,
    val projectName: String,
    val templateSceneId: String,
    val thumbnailFileUrl: String,
    val updateTime: Long
)
