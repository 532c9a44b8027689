/*
 * Holds two Long limits: cloud project count and archives per project.
 */
package com.talrotix.gpark.data.model.editor.cloud

data class ProjectLimit(
    val maxCloudProject: Long,
    val maxCloudArchivePerProject: Long
)
