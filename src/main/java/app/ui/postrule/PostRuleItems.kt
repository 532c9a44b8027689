/*
 * Adds each post-rule row type to an Epoxy model list. Each id is the class name plus the value
 * that add passes as it.
 */
package app.ui.postrule

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.addContentItem(
    content: String
) {
    add {
        PostRuleContentItem(content)
            .id("PostRuleContentItem-${it}")
    }
}

fun ModelCollector.addHeaderItem(
    content: String
) {
    add {
        PostRuleHeaderItem(content)
            .id("PostRuleHeaderItem-${it}")
    }
}

fun ModelCollector.addList1Item(
    content: String
) {
    add {
        PostRuleList1Item(content)
            .id("PostRuleList1Item-${it}")
    }
}

fun ModelCollector.addList2Item(
    content: String
) {
    add {
        PostRuleList2Item(content)
            .id("PostRuleList2Item-${it}")
    }
}
