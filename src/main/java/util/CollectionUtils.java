package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** List helpers: the first match, mapped copies. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T findFirst(Collection<T> items, Predicate<T> predicate) {
        if (items == null) return null;
        for (T item : items) {
            if (predicate.test(item)) return item;
        }
        return null;
    }

    /** The first non-null value the mapper gives for the items, in order. */
    public static <T, R> R find(Collection<T> items, Function<T, R> mapper) {
        if (items == null) return null;
        for (T item : items) {
            R value = mapper.apply(item);
            if (value != null) return value;
        }
        return null;
    }

    public static <T, R> List<R> map(Collection<T> items, Function<T, R> mapper) {
        List<R> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return toList(items);
    }

    public static <T> List<T> emptyList() {
        return new ArrayList<>();
    }

    public static <T> List<T> copyOf(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** Each element as often as it stands in the larger of a and b: a's order, then b's extra copies. */
    public static <T> List<T> union(Collection<T> a, Collection<T> b) {
        List<T> result = new ArrayList<>(a);
        List<T> rest = new ArrayList<>(a);
        for (T item : b) {
            if (!rest.remove(item)) result.add(item);
        }
        return result;
    }
}
