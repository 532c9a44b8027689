package event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.MgsEventListener;

/** Hands the MGS service's events to the game's listeners registered for each event name. */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final Map<String, List<MgsEventListener>> listeners = new ConcurrentHashMap<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(String eventName, MgsEventListener listener) {
        listeners.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public void dispatch(Callback event) {
        List<MgsEventListener> list = listeners.get(event.eventName);
        if (list == null) return;
        for (MgsEventListener listener : list) {
            listener.onMgsEventHandle(event.resultData);
        }
    }
}
