package media.manifest;

import util.common.Utils;

/**
 * Represents a ProgramInformation element.
 */
public final class ProgramInformation {

    /**
     * Every field is optional and may be null.
     */
    public final java.lang.String title;

    public final java.lang.String source;

    public final java.lang.String copyright;

    public final java.lang.String moreInformationUrl;

    public final java.lang.String language;

    /**
     * @param title The title of the presentation, or {@code null}.
     * @param source The source of the presentation, or {@code null}.
     * @param copyright The copyright notice of the presentation, or {@code null}.
     * @param moreInformationUrl The URL providing more information about the presentation, or
     *     {@code null}.
     * @param language The language code for the presentation, or {@code null}.
     */
    public ProgramInformation(java.lang.String title, java.lang.String source, java.lang.String copyright,
                              java.lang.String moreInformationUrl, java.lang.String language) {
        this.title = title;
        this.source = source;
        this.copyright = copyright;
        this.moreInformationUrl = moreInformationUrl;
        this.language = language;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgramInformation)) {
            return false;
        }
        ProgramInformation that = (ProgramInformation) other;
        // All five fields take part. hashCode combines the same five, so equal objects hash alike.
        return Utils.equal(title, that.title)
                && Utils.equal(source, that.source)
                && Utils.equal(copyright, that.copyright)
                && Utils.equal(moreInformationUrl, that.moreInformationUrl)
                && Utils.equal(language, that.language);
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with 31, with null fields contributing 0. An
        // all-null instance therefore hashes to 17 * 31^5 = 486695567.
        int result = 17;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (copyright != null ? copyright.hashCode() : 0);
        result = 31 * result + (moreInformationUrl != null ? moreInformationUrl.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }
}
