// Stand-in for Snap Kit's Creative Kit (com.snap.creativekit), which no registry here serves. A share
// goes out as an Intent to the installed Snapchat app (com.snapchat.android) with the media as a
// content uri of the app's FileProvider (${applicationId}.fileprovider, as the kit asks for).
package com.snap.creativekit.media;

import java.io.File;

/** A sticker over the media: position as fractions of the screen, size in dp, rotation in degrees. */
public class SnapSticker {
    private final File file;
    private float posX = 0.5f;
    private float posY = 0.5f;
    private float widthDp;
    private float heightDp;
    private float rotationDegreesClockwise;

    SnapSticker(File file) {
        this.file = file;
    }

    public File getFile() { return file; }
    public float getPosX() { return posX; }
    public void setPosX(float posX) { this.posX = posX; }
    public float getPosY() { return posY; }
    public void setPosY(float posY) { this.posY = posY; }
    public float getWidthDp() { return widthDp; }
    public void setWidthDp(float widthDp) { this.widthDp = widthDp; }
    public float getHeightDp() { return heightDp; }
    public void setHeightDp(float heightDp) { this.heightDp = heightDp; }
    public float getRotationDegreesClockwise() { return rotationDegreesClockwise; }
    public void setRotationDegreesClockwise(float degrees) { this.rotationDegreesClockwise = degrees; }
}
