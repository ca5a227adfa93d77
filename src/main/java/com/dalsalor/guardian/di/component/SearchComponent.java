/*
 * Dagger component that injects SearchActivity, drawing on AppComponent and on the view
 * SearchModule provides.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.SearchModule;
import com.dalsalor.guardian.mvp.ui.activity.SearchActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchActivity activity);
}
