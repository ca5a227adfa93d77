// Stand-in for MVPArms (me.jessyan:arms).
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
