// Stand-in for MVPArms (me.jessyan:arms): an activity with a Dagger-injected presenter, bound views
// and EventBus subscriptions.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    @Inject
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    /** The layout to show, or 0 to set none. */
    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);
}
