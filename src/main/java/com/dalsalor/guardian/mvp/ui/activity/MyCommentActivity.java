package com.dalsalor.guardian.mvp.ui.activity;

/**
 * A plain title-bar screen on the simple layout; back finishes.
 */
public class MyCommentActivity extends TitleBarActivity {
}
