/*
 * Type codes from IGameCover.getType: 1 for image covers, 2 for video covers.
 */
package com.talrotix.gpark.data.model.gamecover

object IGameCoverType{
    const val COVER_TYPE_IMAGE = 1
    const val COVER_TYPE_VIDEO = 2
}
