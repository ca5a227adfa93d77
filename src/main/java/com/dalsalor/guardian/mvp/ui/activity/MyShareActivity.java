/*
 * Adds nothing to the base screen: simple layout, titled top bar, back button.
 */
package com.dalsalor.guardian.mvp.ui.activity;

public class MyShareActivity extends TitleBarActivity {
}
