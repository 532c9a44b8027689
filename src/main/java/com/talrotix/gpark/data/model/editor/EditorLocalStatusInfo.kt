package com.talrotix.gpark.data.model.editor

import java.util.ArrayList

data class EditorLocalStatusInfo(

    val list: ArrayList<Item>

)
{
    /**
     * auditStatus falls back to 1 when omitted; ugid is the only nullable field.
     */
    data class Item(
        val bizId: String, //ems,meta 共用 发布ID  templateId
        val auditStatusDesc: String,//状态描述 审核成功、审核未通过
        val auditStatus: Int = 1,//1 = 审核中（默认）,2 = 审核未通过,3 = 审核成功
        val ugid: String?,//objeckId
    )
}
