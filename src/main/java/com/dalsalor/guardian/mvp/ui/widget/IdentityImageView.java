/*
 * A FrameLayout holding two oval-clipped ImageViews. An oval GradientDrawable background draws the
 * ring around the big one, and the small one is sized on each measure pass. Callers load pictures
 * through the two getters and colour the ring with setBorderColor. Until then the stroke colour is
 * 0, which is transparent.
 */
package com.dalsalor.guardian.mvp.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A user's picture in a circle with a coloured border, and a small circle badge at its corner. */
public class IdentityImageView extends FrameLayout {
    private final ImageView bigCircleImageView;
    private final ImageView smallCircleImageView;
    private final GradientDrawable border = new GradientDrawable();
    private final int borderWidth;

    public IdentityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two dp in pixels, truncated to an int: 6 px at density 3, and 3 px at density 1.5.
        borderWidth = (int) (2 * getResources().getDisplayMetrics().density);
        border.setShape(GradientDrawable.OVAL);
        border.setStroke(borderWidth, 0);
        bigCircleImageView = circle(context);
        smallCircleImageView = circle(context);
        LayoutParams bigParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The big picture is inset by the border width on each side, so the background's ring
        // stays visible around it.
        bigParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        addView(bigCircleImageView, bigParams);
        // Starts at zero size; onMeasure gives it its real size.
        addView(smallCircleImageView, new LayoutParams(0, 0, Gravity.BOTTOM | Gravity.RIGHT));
        setBackground(border);
    }

    /**
     * Clips the image to an oval that follows the view's current width and height, with
     * CENTER_CROP filling that oval.
     */
    private static ImageView circle(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        view.setClipToOutline(true);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = (LayoutParams) smallCircleImageView.getLayoutParams();
        // The badge is a third of the smaller measured side, set before super.onMeasure measures
        // the children. For example, 90 by 120 px gives a 30 px badge.
        params.width = params.height = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)) / 3;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public ImageView getSmallCircleImageView() {
        return smallCircleImageView;
    }

    public void setBorderColor(int color) {
        border.setStroke(borderWidth, color);
    }
}
