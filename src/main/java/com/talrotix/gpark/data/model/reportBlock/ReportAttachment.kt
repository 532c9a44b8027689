/*
 * Pairs an optional picked LocalMedia with a url that stays mutable.
 */
package com.talrotix.gpark.data.model.reportBlock

import com.luck.picture.lib.entity.LocalMedia

data class ReportAttachment(
    val isAdd:Boolean,
    val localMedia:LocalMedia?,
    var url:String?
)
