package com.talrotix.gpark.data.model.editor

/**
 * 合并后的数据结果
 */
class EditorCreationCombineResult(var list: List<EditorCreationShowInfo>?, var end: Boolean?)
