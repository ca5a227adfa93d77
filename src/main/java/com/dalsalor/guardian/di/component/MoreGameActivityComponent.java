/*
 * Dagger component that injects MoreGameActivity, drawing on AppComponent and on the view
 * MoreGameActivityModule provides.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.MoreGameActivityModule;
import com.dalsalor.guardian.mvp.ui.activity.MoreGameActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MoreGameActivityModule.class)
public interface MoreGameActivityComponent {
    void inject(MoreGameActivity activity);
}
