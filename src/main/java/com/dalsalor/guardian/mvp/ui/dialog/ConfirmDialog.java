/*
 * A themed dialog that fills three text views from its constructor strings, hiding each one whose
 * text is empty, and routes both buttons to one click handler. The handler tells the listener
 * which button was pressed, then always dismisses the dialog.
 */
package com.dalsalor.guardian.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.guardian.R;

/** Shows a title, a message and a content text; confirm and cancel tell the listener and close. */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final String message;
    private final String content;
    private final OnConfirmListener listener;

    public ConfirmDialog(Context context, int themeResId, String title, String message, String content,
                         OnConfirmListener listener) {
        super(context, themeResId);
        this.title = title;
        this.message = message;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        show(R.id.tv_dialog_title, title);
        show(R.id.tv_dialog_message, message);
        show(R.id.tv_dialog_content, content);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
    }

    /**
     * Null counts as empty as well, so passing null for a part hides its view.
     */
    private void show(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The listener may be null; the dialog still closes.
        if (listener != null) {
            // confirm is true only for the confirm button, and false for cancel.
            listener.onClick(this, v.getId() == R.id.btn_dialog_confirm);
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
