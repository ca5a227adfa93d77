// Stand-in for MVPArms (me.jessyan:arms): what to load, into which view, with which placeholders.
package com.jess.arms.widget.imageloader.glide;

import android.widget.ImageView;

public class GlideImageConfig {
    private final String url;
    private final int placeholder;
    private final int errorPic;
    private final int cacheStrategy;
    private final ImageView imageView;

    private GlideImageConfig(Builder builder) {
        url = builder.url;
        placeholder = builder.placeholder;
        errorPic = builder.errorPic;
        cacheStrategy = builder.cacheStrategy;
        imageView = builder.imageView;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    /** 0 all, 1 none, 2 source, 3 result. */
    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public static final class Builder {
        private String url;
        private int placeholder;
        private int errorPic;
        private int cacheStrategy;
        private ImageView imageView;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }
    }
}
