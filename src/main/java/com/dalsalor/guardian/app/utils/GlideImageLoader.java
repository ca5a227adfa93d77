/*
 * Lets the banner widget load its images through the app-wide image loader from the AppComponent.
 * Each path is turned into a URL string, and the same default drawable shows while loading and on
 * failure.
 */
package com.dalsalor.guardian.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dalsalor.guardian.R;
import com.jess.arms.base.App;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/** Loads the banner's images through the app's image loader. */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    /**
     * The application context must implement App, or the cast throws ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ((App) context.getApplicationContext()).getAppComponent().imageLoader().loadImage(context,
                GlideImageConfig.builder()
                        .url(String.valueOf(path))
                        .placeholder(R.drawable.ic_hotcomment_default_bg)
                        .errorPic(R.drawable.ic_hotcomment_default_bg)
                        .cacheStrategy(3)
                        .imageView(imageView)
                        .build());
    }
}
