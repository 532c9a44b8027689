/*
 * Builds Epoxy models for the post-rule list: each add extension passes the collector lambda's
 * argument as the index and wraps one string in the matching item type. The factories build ids
 * from the class name plus that index, for example "PostRuleHeaderItem-3". Items of different
 * kinds therefore never share an id.
 */
package app.post

import com.airbnb.epoxy.EpoxyModel
import com.talrotix.gpark.ui.core.views.IndexedModelCollector

fun IndexedModelCollector.addContentItems(content: String) {
    add {
        contentItem(content = content, index = it)
    }
}

fun contentItem(content: String, index: Int): EpoxyModel<*> {
    return PostRuleContentItem(content).id("PostRuleContentItem-$index")
}

fun IndexedModelCollector.addHeaderItems(content: String) {
    add {
        headerItem(content = content, index = it)
    }
}

fun headerItem(content: String, index: Int): EpoxyModel<*> {
    return PostRuleHeaderItem(content).id("PostRuleHeaderItem-$index")
}

fun IndexedModelCollector.addList1Items(content: String) {
    add {
        list1Item(content = content, index = it)
    }
}

fun list1Item(content: String, index: Int): EpoxyModel<*> {
    return PostRuleList1Item(content).id("PostRuleList1Item-$index")
}

fun IndexedModelCollector.addList2Items(content: String) {
    add {
        list2Item(content = content, index = it)
    }
}

fun list2Item(content: String, index: Int): EpoxyModel<*> {
    return PostRuleList2Item(content).id("PostRuleList2Item-$index")
}
