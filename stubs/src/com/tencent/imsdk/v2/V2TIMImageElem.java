// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, imsdk-plus), which no registry here
// serves and whose server cannot be reached from here. A plain in-process IM: what is sent is kept
// in memory per conversation and reported back through the callbacks.
package com.tencent.imsdk.v2;

import java.util.List;

/** An image message's picture: the local path it was sent from and its images (original, thumbnail, large). */
public class V2TIMImageElem {
    private final String path;
    private final List<V2TIMImage> imageList;

    V2TIMImageElem(String path, List<V2TIMImage> imageList) {
        this.path = path;
        this.imageList = imageList;
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String url;

        V2TIMImage(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
