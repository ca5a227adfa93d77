/*
 * Declares a screen that adds no behaviour beyond TitleBarActivity.
 */
package com.dalsalor.guardian.mvp.ui.activity;

public class CommentActivity extends TitleBarActivity {
}
