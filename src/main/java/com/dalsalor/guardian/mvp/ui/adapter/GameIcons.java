package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalsalor.guardian.R;
import com.jess.arms.base.App;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/** Shows a game's icon from its url, or the default icon when it has none. */
final class GameIcons {
    private GameIcons() {
    }

    static void show(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.icon_game_default);
            return;
        }
        ((App) context.getApplicationContext()).getAppComponent().imageLoader().loadImage(context,
                GlideImageConfig.builder()
                        .url(url)
                        .placeholder(R.mipmap.icon_game_default)
                        .errorPic(R.mipmap.icon_game_default)
                        .cacheStrategy(3)
                        .imageView(view)
                        .build());
    }
}
