/*
 * Value key made of two string ids plus a group index and a track index. equals compares all four
 * fields, the strings through Hashes.equal, and hashCode combines the same four fields through
 * Hashes.hash, so the key can sit in hash-based collections.
 */
package media.manifest;

import util.hash.Hashes;

public final class TrackKey {
    public final String periodId;
    public final String adaptationSetId;
    public final int groupIndex;
    public final int trackIndex;

    public TrackKey(String periodId, String adaptationSetId, int groupIndex, int trackIndex) {
        this.periodId = periodId;
        this.adaptationSetId = adaptationSetId;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackKey)) {
            return false;
        }
        TrackKey that = (TrackKey) o;
        return groupIndex == that.groupIndex
                && trackIndex == that.trackIndex
                && Hashes.equal(periodId, that.periodId)
                && Hashes.equal(adaptationSetId, that.adaptationSetId);
    }

    @Override
    public int hashCode() {
        return Hashes.hash(periodId, adaptationSetId, groupIndex, trackIndex);
    }
}
