/*
 * Orders EditorCreationShowInfo items by showTime, with the largest value first.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo

class ShowTimeComparator : Comparator<EditorCreationShowInfo> {
    /**
     * For example, showTime values 5 and 3 compare as -5 against -3, so the item with 5 sorts
     * first.
     */
    override fun compare(o1: EditorCreationShowInfo, o2: EditorCreationShowInfo): Int {
        // 把 showTime 转换为其负值以实现降序排序
        return (-o1.showTime).compareTo(-o2.showTime)
    }
}
