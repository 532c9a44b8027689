/*
 * Public entry point that forwards Comparable comparison, selector-based comparators and the
 * default comparator to ComparatorsImplKt without adding any logic.
 */
package app.compare;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ComparatorsKt extends ComparatorsBaseKt {
    public static int compareComparables(Comparable comparable, Comparable comparable2) {
        return ComparatorsImplKt.compareComparables(comparable, comparable2);
    }

    public static Comparator comparatorOf(Function1... selectors) {
        return ComparatorsImplKt.comparatorOf(selectors);
    }

    public static Comparator defaultComparator() {
        return ComparatorsImplKt.defaultComparator();
    }
}
