// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit.models;

import com.snap.creativekit.media.SnapMediaFile;
import com.snap.creativekit.media.SnapSticker;

/** What is sent: the media, with an optional sticker, caption and attachment url. */
public abstract class SnapContent {
    private final SnapMediaFile media;
    private SnapSticker snapSticker;
    private String captionText;
    private String attachmentUrl;

    SnapContent(SnapMediaFile media) {
        this.media = media;
    }

    public SnapMediaFile getMedia() { return media; }
    public SnapSticker getSnapSticker() { return snapSticker; }
    public void setSnapSticker(SnapSticker snapSticker) { this.snapSticker = snapSticker; }
    public String getCaptionText() { return captionText; }
    public void setCaptionText(String captionText) { this.captionText = captionText; }
    public String getAttachmentUrl() { return attachmentUrl; }
    public void setAttachmentUrl(String attachmentUrl) { this.attachmentUrl = attachmentUrl; }
}
