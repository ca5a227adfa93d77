// Stand-in for MVPArms (me.jessyan:arms): loads an image as the config says, through Glide.
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

public class ImageLoader {

    /**
     * Calls Glide itself, whereas MVPArms' ImageLoader hands the config to the loading strategy it
     * was set up with.
     */
    public void loadImage(Context context, GlideImageConfig config) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(config.getUrl());
        switch (config.getCacheStrategy()) {
            case 1:
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 2:
                request = request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                break;
            case 3:
                request = request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                break;
            default:
                request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
        }
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        request.into(config.getImageView());
    }
}
