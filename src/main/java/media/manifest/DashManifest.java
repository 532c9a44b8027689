/*
 * Holds the timing fields of a DASH manifest and a list of AdaptationSet objects used as periods;
 * each holds Period groups, which hold Representation streams. filter keeps only the streams named
 * by StreamKeys and drops periods that have none. It moves later start times and the total
 * duration back by the known durations of the dropped periods. Period durations come from the next
 * period's start, or from durationMs for the last period.
 */
package media.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import listener.Filterable;

/**
 * Represents a DASH media presentation description (mpd).
 */
public class DashManifest implements Filterable<DashManifest> {
    public final long availabilityStartTimeMs;
    public final long durationMs;
    public final long minBufferTimeMs;
    public final boolean dynamic;
    public final long minUpdatePeriodMs;
    public final long timeShiftBufferDepthMs;
    public final long suggestedPresentationDelayMs;
    public final long publishTimeMs;
    public final ProgramInformation programInformation;
    public final UtcTiming utcTiming;
    public final ServiceDescription serviceDescription;
    public final Uri location;
    public final List<AdaptationSet> periods;

    public DashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs,
                        boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs,
                        long suggestedPresentationDelayMs, long publishTimeMs,
                        ProgramInformation programInformation, UtcTiming utcTiming,
                        ServiceDescription serviceDescription, Uri location, List<AdaptationSet> periods) {
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.durationMs = durationMs;
        this.minBufferTimeMs = minBufferTimeMs;
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
        this.publishTimeMs = publishTimeMs;
        this.programInformation = programInformation;
        this.utcTiming = utcTiming;
        this.serviceDescription = serviceDescription;
        this.location = location;
        // A null list becomes an empty list; a non-null list is stored as given, without copying.
        this.periods = periods == null ? Collections.<AdaptationSet>emptyList() : periods;
    }

    /**
     * Expects sorted keys whose head belongs to the current period, followed by a terminating key
     * with a different periodIndex. For keys (0,0,1), (0,0,2), (0,1,0), (1,0,0) it builds group 0
     * with streams 1 and 2 and group 1 with stream 0. It then stops at (1,0,0) and pushes that key
     * back for the next period.
     */
    public static ArrayList<Period> filterPeriods(List<Period> periods, LinkedList<StreamKey> keys) {
        ArrayList<Period> copyPeriods = new ArrayList<>();
        StreamKey key = keys.poll();
        int periodIndex = key.periodIndex;
        do {
            int groupIndex = key.groupIndex;
            // groupIndex indexes the group list directly, and streamIndex indexes that group's
            // representations.
            Period period = periods.get(groupIndex);
            List<Representation> representations = period.adaptationSets;
            ArrayList<Representation> copyRepresentations = new ArrayList<>();

            do {
                copyRepresentations.add(representations.get(key.streamIndex));
                key = keys.poll();
            } while (key.periodIndex == periodIndex && key.groupIndex == groupIndex);

            copyPeriods.add(new Period(period.index, period.id, copyRepresentations, period.accessibilityDescriptors,
                    period.essentialDescriptors, period.supplementalDescriptors));
        } while (key.periodIndex == periodIndex);

        // rewind
        keys.addFirst(key);

        return copyPeriods;
    }

    @Override
    public final DashManifest filter(List<StreamKey> streamKeys) {
        LinkedList<StreamKey> keys = new LinkedList<>(streamKeys);
        Collections.sort(keys);
        // The terminator is added after sorting, so it stays last. Its periodIndex of -1 never
        // matches a real period, which ends the loops in filterPeriods.
        keys.add(new StreamKey(-1, -1, -1)); // Add terminating key.

        ArrayList<AdaptationSet> copyPeriods = new ArrayList<>();
        long shiftMs = 0;
        for (int periodIndex = 0; periodIndex < getPeriodCount(); periodIndex++) {
            // A period with no keys is dropped, and its known duration is added to shiftMs. For
            // periods starting at 0 and 10000 with keys only in the second, the shift is 10000,
            // the kept period starts at 0, and the total duration shrinks by 10000.
            if (keys.peek().periodIndex != periodIndex) {
                long periodDurationMs = getPeriodDurationUs(periodIndex);
                // The unknown-duration marker is never added to the shift.
                if (periodDurationMs != -9223372036854775807L) {
                    shiftMs += periodDurationMs;
                }
            } else {
                AdaptationSet period = getPeriod(periodIndex);
                List<Period> filteredPeriods = filterPeriods(period.representations, keys);
                copyPeriods.add(new AdaptationSet(period.label, period.startUs - shiftMs, filteredPeriods, period.eventStreams));
            }
        }
        long newDuration = durationMs;
        if (newDuration != -9223372036854775807L) {
            newDuration -= shiftMs;
        }
        return new DashManifest(availabilityStartTimeMs, newDuration, minBufferTimeMs, dynamic,
                minUpdatePeriodMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs,
                programInformation, utcTiming, serviceDescription, location, copyPeriods);
    }

    /**
     * Returns the period at the given index.
     */
    public final AdaptationSet getPeriod(int periodIndex) {
        return periods.get(periodIndex);
    }

    /**
     * Returns the number of periods in the manifest.
     */
    public final int getPeriodCount() {
        return periods.size();
    }

    /**
     * Returns the duration of the period at {@code periodIndex}.
     *
     * @param periodIndex The index of the period.
     * @return The duration of the period, or {@code -9223372036854775807L} if the duration is unknown.
     */
    public final long getPeriodDurationUs(int periodIndex) {
        // The last period runs to the manifest duration, and an unknown duration stays unknown.
        // Each other period runs to the next period's start: starts 0, 4000, 9000 give 4000 for
        // index 0.
        if (periodIndex == periods.size() - 1) {
            return durationMs == -9223372036854775807L ? -9223372036854775807L : durationMs - periods.get(
                    periodIndex).startUs;
        }
        return periods.get(periodIndex + 1).startUs - periods.get(periodIndex).startUs;
    }

    /**
     * Returns the duration of the period at {@code periodIndex}, in the same units as {@link #durationMs}.
     *
     * @param periodIndex The index of the period.
     */
    public final long getPeriodDurationMs(int periodIndex) {
        return getPeriodDurationUs(periodIndex);
    }
}
