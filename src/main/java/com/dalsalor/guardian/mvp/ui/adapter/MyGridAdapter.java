package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/** A post's pictures in its nine-grid, each loaded from its thumbnail address. */
public class MyGridAdapter extends NineGridViewAdapter {

    public MyGridAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, ImageInfo imageInfo) {
        // Loads the thumbnail, not the full picture; an empty address shows the default game icon.
        GameRows.showIcon(context, imageInfo.getThumbnailUrl(), imageView);
    }
}
