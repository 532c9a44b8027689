package media.manifest;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

/**
 * Represents a period {@code EventStream} element.
 */
public final class EventStream {

    /**
     * The scheme_id_uri of the stream.
     */
    public final java.lang.String schemeIdUri;

    /**
     * The value of the stream, or {@code null}.
     */
    public final java.lang.String value;

    /**
     * The timescale of the stream.
     */
    public final long timescale;

    /**
     * The presentationTimeUs of the events contained in the stream.
     */
    public final long[] presentationTimesUs;

    /**
     * The events contained in the stream.
     */
    public final EventMessage[] events;

    /**
     * @param schemeIdUri The scheme of the descriptor.
     * @param value The value of the descriptor, or {@code null}.
     * @param timescale The timescale of the descriptor.
     * @param presentationTimesUs The presentationTimeUs of the events contained in the stream.
     * @param events The events contained in the stream.
     */
    public EventStream(
        java.lang.String schemeIdUri, java.lang.String value, long timescale, long[] presentationTimesUs, EventMessage[] events) {
        // The arrays are stored as passed, so later changes by the caller show through.
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.timescale = timescale;
        this.presentationTimesUs = presentationTimesUs;
        this.events = events;
    }

    /**
     * Returns a unique id for this event stream.
     */
    public java.lang.String getId() {
        // Built from scheme and value only, so two streams with the same pair share an id. A null
        // value appears as the text "null".
        return schemeIdUri + "/" + value;
    }
}
