package com.talrotix.gpark.ui.editor.detail

import androidx.fragment.app.Fragment
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.function.analytics.resid.ResIdBean

/** The editor host of the UGC detail page (the parent fragment or the activity): it plays a work or starts from a template. */
interface EditorHost {
    fun onPlay(ugcId: String, packageName: String?, gameName: String, gameCode: String?, resIdBean: ResIdBean)

    fun onTemplateSelected(template: EditorTemplate, resIdBean: ResIdBean)
}

fun Fragment.getEditorHost(): EditorHost? = parentFragment as? EditorHost ?: activity as? EditorHost
