/*
 * Reuses the confirm dialog with the text to copy as its title, no content line, and the confirm
 * button relabelled with the copy string.
 */
package com.dalsalor.guardian.mvp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalsalor.guardian.R;

/** Shows a text to copy and a message; its confirm button copies. */
public class CopyDialog extends ConfirmDialog {

    public CopyDialog(Context context, int themeResId, String content, String message, OnConfirmListener listener) {
        super(context, themeResId, content, message, null, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated in the parent's onCreate, so the relabel must come after this
        // call.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.btn_dialog_confirm)).setText(R.string.copy);
    }
}
