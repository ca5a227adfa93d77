// Stand-in for NineGridView (com.lzy.widget), which no registry serves: lays out one view per picture,
// three to a row; a single picture is shown at the given width and ratio.
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int spacing;
    private float singleImageRatio = 1f;
    private int singleImageSize;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
    }

    public void setSingleImageSize(int size) {
        singleImageSize = size;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        removeAllViews();
        List<ImageInfo> images = adapter.getImageInfo();
        // Shows every picture with no cap, whereas the library shows at most nine by default.
        for (ImageInfo info : images) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adapter.onDisplayImage(getContext(), view, info);
            addView(view);
        }
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            int w = singleImageSize > 0 ? Math.min(singleImageSize, width) : width;
            int h = (int) (w / singleImageRatio);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            // Always uses three columns, whereas the library lays out four pictures two by two.
            int cell = (width - spacing * (COLUMNS - 1)) / COLUMNS;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * spacing;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (getChildAt(i).getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (getChildAt(i).getMeasuredHeight() + spacing);
            getChildAt(i).layout(left, top, left + getChildAt(i).getMeasuredWidth(), top + getChildAt(i).getMeasuredHeight());
        }
    }
}
