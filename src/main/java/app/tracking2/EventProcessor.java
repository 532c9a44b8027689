/*
 * Processors must implement process; prepare returns its input unless overridden.
 */
package app.tracking2;

public abstract class EventProcessor {

    public TrackEvent prepare(TrackEvent event){
        return event;
    }

    public abstract TrackEvent process(TrackEvent event);
}
