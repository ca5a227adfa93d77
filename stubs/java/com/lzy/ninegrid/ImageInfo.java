// Stand-in for NineGridView (com.lzy.widget), which no registry serves: one picture's addresses, set
// as FriendsDetailActivity calls it: the thumbnail, and the big image, which no view here opens.
package com.lzy.ninegrid;

public class ImageInfo {
    private String thumbnailUrl;

    public void setThumbnailUrl(String url) {
        thumbnailUrl = url;
    }

    /**
     * The big image address is dropped here; the library keeps it.
     */
    public void setBigImageUrl(String url) {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
