package media.manifest;

import util.common.Utils;

/**
 * A descriptor element in a DASH media presentation description (mpd).
 */
public final class Descriptor {

    /**
     * The scheme of the descriptor.
     */
    public final java.lang.String schemeIdUri;

    /**
     * The value of the descriptor, or {@code null}.
     */
    public final java.lang.String value;

    /**
     * The id of the descriptor, or {@code null}.
     */
    public final java.lang.String id;

    /**
     * @param schemeIdUri The scheme of the descriptor.
     * @param value The value of the descriptor, if present. {@code null} otherwise.
     * @param id The id of the descriptor, if present. {@code null} otherwise.
     */
    public Descriptor(java.lang.String schemeIdUri, java.lang.String value, java.lang.String id) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.id = id;
    }

    /**
     * Two descriptors are equal when scheme, value and id all match, and only for the exact
     * Descriptor class.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other == null || Descriptor.class != other.getClass()) {
        return false;
      }
      Descriptor that = (Descriptor) other;
      return Utils.equal(schemeIdUri, that.schemeIdUri)
          && Utils.equal(value, that.value)
          && Utils.equal(id, that.id);
    }

    @Override
    public int hashCode() {
        // schemeIdUri must be non-null here, while value and id may be null and hash as 0. This
        // covers the same three fields that equals compares.
        int result = schemeIdUri.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

}
