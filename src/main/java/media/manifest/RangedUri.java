package media.manifest;

import android.net.Uri;

import util.common.UriUtils;

/**
 * Defines a range of data located at a reference uri.
 */
public final class RangedUri {

    /**
     * Filled lazily by hashCode, where 0 means not yet computed. A hash that really is 0 is
     * recomputed on every call.
     */
    public int cachedHashCode;

    public final long length;
    public final String referenceUri;
    public final long start;

    /**
     * @param referenceUri The reference uri.
     * @param start        The position of the first byte in the defined range.
     * @param length       The length of the defined range, or -1 to
     *                     indicate that the range is unbounded.
     */
    public RangedUri(String referenceUri, long start, long length) {
        // A null reference becomes an empty string, so equals and hashCode can call methods on it.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RangedUri.class != obj.getClass()) {
            return false;
        }
        RangedUri other = (RangedUri) obj;
        return (this.start == other.start)
                && (this.length == other.length)
                && referenceUri.equals(other.referenceUri);
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            int result = 17;
            // start and length are cast to int, so only their low 32 bits take part.
            result = 31 * result + (int) start;
            result = 31 * result + (int) length;
            result = 31 * result + referenceUri.hashCode();
            cachedHashCode = result;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        return "RangedUri(referenceUri=" + referenceUri + ", start=" + start
            + ", length=" + length + ")";
    }

    /**
     * Attempts to merge this {@link RangedUri} with another.
     *
     * @param other The {@link RangedUri} to merge.
     * @param baseUri The base URI that will be used to resolve the reference URIs of the merged
     *     instances.
     * @return The merged instance, or null if the instances cannot be merged.
     */
    public RangedUri attemptMerge(RangedUri other, String baseUri) {
        // Both references are resolved against the same base, and different resolved targets never
        // merge.
        String resolvedUri = resolveUriString(baseUri);
        if (other == null || !resolvedUri.equals(other.resolveUriString(baseUri))) {
            return null;
        }

        long start;
        long end;
        String compatibleUri = resolvedUri;
        // Merges only adjacent ranges, in either order. For example, start 0 length 100 plus start
        // 100 length 50 gives start 0 length 150. An unbounded second part makes the result
        // unbounded, and overlapping or gapped ranges return null.
        if (this.length != -1L && this.start + this.length == other.start) {
            start = this.start;
            end =
                    other.length == -1L
                            ? -1L
                            : this.length + other.length;
        } else if (other.length != -1L && other.start + other.length == this.start) {
            start = other.start;
            end =
                    this.length == -1L
                            ? -1L
                            : other.length + this.length;
        } else {
            return null;
        }

        // The merged instance holds the resolved URI, not either original reference.
        return new RangedUri(compatibleUri, start, end);
    }

    /**
     * Returns a resolved {@link Uri} for a given base URI.
     *
     * @param baseUri A uri.
     * @return The resolved {@link Uri}.
     */
    public Uri resolveUri(String baseUri) {
        return UriUtils.resolve(baseUri, referenceUri);
    }

    /**
     * Returns this instance's {@link #referenceUri} as a resolved URI, given a base {@code Uri}.
     *
     * @param baseUri The base {@link Uri} to resolve against.
     * @return The resolved {@link Uri} as a {@link String}.
     */
    public String resolveUriString(String baseUri) {
        return UriUtils.resolveString(baseUri, referenceUri);
    }
}
