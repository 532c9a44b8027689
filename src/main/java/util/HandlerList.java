package util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Handlers kept in priority order; each handler is held once. */
public class HandlerList<T, P> {
    public static class PrioritizedItem<T, P> {
        private final T item;
        private final P priority;

        public PrioritizedItem(T item, P priority) {
            this.item = item;
            this.priority = priority;
        }

        public T getItem() {
            return item;
        }

        public P getPriority() {
            return priority;
        }
    }

    private final Comparator<PrioritizedItem<T, P>> comparator;
    private final List<PrioritizedItem<T, P>> items = new ArrayList<>();

    public HandlerList(Comparator<PrioritizedItem<T, P>> comparator) {
        this.comparator = comparator;
    }

    public synchronized boolean add(T item, P priority) {
        for (PrioritizedItem<T, P> existing : items) {
            if (existing.item == item) return false;
        }
        items.add(new PrioritizedItem<>(item, priority));
        items.sort(comparator);
        return true;
    }

    public synchronized boolean remove(T item) {
        return items.removeIf(existing -> existing.item == item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized T get(int index) {
        return items.get(index).item;
    }

    /** Ends a pass over the list; nothing is held between passes. */
    public void release() {
    }
}
