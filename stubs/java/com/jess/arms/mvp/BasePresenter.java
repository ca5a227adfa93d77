// Stand-in for MVPArms (me.jessyan:arms): keeps the view and disposes the running requests on destroy.
package com.jess.arms.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends IView> implements IPresenter {
    protected V mRootView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    protected void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
