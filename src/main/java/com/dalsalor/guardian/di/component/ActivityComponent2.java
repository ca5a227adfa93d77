package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.ActivityModule;
import com.dalsalor.guardian.mvp.ui.activity.SearchActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent2 {
    void inject(SearchActivity activity);
}
