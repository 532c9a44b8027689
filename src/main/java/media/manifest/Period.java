/*
 * Immutable group holding an index, an id, a list of Representation streams and three descriptor
 * lists. Each list is wrapped in an unmodifiable view, so a null list fails in the constructor.
 * DashManifest.filterPeriods builds copies that keep only the chosen streams.
 * AdaptationSet.indexOfRepresentation finds a group by its id.
 */
package media.manifest;

import java.util.Collections;
import java.util.List;

public class Period {
    public final int index;
    public final int id;
    public final List<Representation> adaptationSets;
    public final List<Descriptor> accessibilityDescriptors;
    public final List<Descriptor> essentialDescriptors;
    public final List<Descriptor> supplementalDescriptors;

    public Period(int index, int id, List<Representation> adaptationSets,
                  List<Descriptor> accessibilityDescriptors,
                  List<Descriptor> essentialDescriptors,
                  List<Descriptor> supplementalDescriptors) {

        this.index = index;
        this.id = id;
        this.adaptationSets = Collections.unmodifiableList(adaptationSets);
        this.accessibilityDescriptors = Collections.unmodifiableList(accessibilityDescriptors);
        this.essentialDescriptors = Collections.unmodifiableList(essentialDescriptors);
        this.supplementalDescriptors = Collections.unmodifiableList(supplementalDescriptors);
    }
}
