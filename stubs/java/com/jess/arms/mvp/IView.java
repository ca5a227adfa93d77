// Stand-in for MVPArms (me.jessyan:arms): what every view of a presenter offers.
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
