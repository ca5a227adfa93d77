// Stand-in for NineGridView (com.lzy.widget), which no registry serves: one picture's addresses, set
// as FriendsDetailActivity calls it: a(url) the thumbnail, b(url) the big image, which no view here
// opens.
package com.lzy.ninegrid;

public class ImageInfo {
    private String thumbnailUrl;

    public void a(String url) {
        thumbnailUrl = url;
    }

    public void b(String url) {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
