/*
 * Request body carrying one optional log entry, built on MgsCommonRequest.
 */
package com.meta.biz.mgs.data.model

import com.meta.biz.mgs.data.model.request.MgsCommonRequest

data class MgsAnalyticsBean(
    val log: LogBean?
) : MgsCommonRequest()
