package util;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/** A set that does not keep its elements alive. */
public class WeakSet<E> extends AbstractSet<E> {
    private final Set<E> elements = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public boolean add(E e) {
        return elements.add(e);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
