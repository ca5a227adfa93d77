/*
 * setLabels rebuilds one TextView child per word and wires its click to the listener with the
 * word's index. onMeasure and onLayout walk the children with the same wrap rule, so measured
 * height matches the positions laid out; a change to one pass must be made to the other.
 */
package com.dalsalor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalor.guardian.R;

import java.util.List;

/** Words as tappable labels, laid out left to right and wrapped onto new lines. */
public class LabelsView extends ViewGroup {
    private final int spacing;
    private OnLabelClickListener listener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight dp in pixels, the gap between labels and between lines and the unit of label
        // padding.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(getResources().getColor(R.color.text_main));
            label.setBackgroundResource(R.drawable.bg_label);
            // At density 2 the spacing is 16 px, so labels get 24 px left and right and 8 px top
            // and bottom.
            label.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after setLabels still receives clicks.
                    if (listener != null) {
                        listener.onLabelClick(label, label.getText().toString(), position);
                    }
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each label may be at most the content width wide; its height is left free.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // Wraps only a label that is not first on its line, so an over-wide label still gets
            // its own line. Example: width 300, spacing 16, labels 120 wide: the second spans 136
            // to 256, and the third would end at 392, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the last line's top plus its tallest label plus padding, only padding with no
        // labels; the width is always the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + lineHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }
}
