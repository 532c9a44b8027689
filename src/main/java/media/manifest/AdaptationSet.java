/*
 * Immutable holder of a label, a start time in microseconds, a list of Period groups named
 * representations, event streams and an optional essential property. DashManifest treats each
 * instance as one period, and filter rebuilds it with fewer groups. The lists are unmodifiable
 * views of the lists passed in.
 */
package media.manifest;

import java.util.Collections;
import java.util.List;

public class AdaptationSet {
    public final String label;
    public final long startUs;
    public final List<Period> representations;
    public final List<EventStream> eventStreams;
    public final Descriptor essentialProperty;

    public AdaptationSet(String label, long startUs, List<Period> representations,
                         List<EventStream> eventStreams) {
        // Leaves essentialProperty null. DashManifest.filter uses this form, so filtered copies
        // lose the property.
        this(label, startUs, representations, eventStreams, null);
    }

    public AdaptationSet(String label, long startUs, List<Period> representations,
                         List<EventStream> eventStreams,
                         Descriptor essentialProperty) {
        this.label = label;
        this.startUs = startUs;
        this.representations = Collections.unmodifiableList(representations);
        this.eventStreams = Collections.unmodifiableList(eventStreams);
        this.essentialProperty = essentialProperty;
    }

    /**
     * Returns the index of the representation with the given {@code id}, or -1 if there is no such representation.
     */
    public int indexOfRepresentation(int id) {
        // Linear search by Period.id where the first match wins. Ids [4, 7, 7] with id 7 give 1.
        int size = representations.size();
        for (int i = 0; i < size; i++) {
            Period period = representations.get(i);
            if (period.id == id) {
                return i;
            }
        }

        return -1;
    }
}
