package com.dalsalor.guardian.mvp.ui.activity;

/**
 * Adds nothing to the base screen: simple layout, titled top bar, back button.
 */
public class SetPayPwdActivity extends TitleBarActivity {
}
