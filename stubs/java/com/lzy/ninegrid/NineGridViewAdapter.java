// Stand-in for NineGridView (com.lzy.widget), which no registry serves: the pictures of a grid and
// how each one is shown.
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridViewAdapter {
    protected final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** Puts the picture into its view. */
    public abstract void onDisplayImage(Context context, ImageView imageView, ImageInfo imageInfo);
}
