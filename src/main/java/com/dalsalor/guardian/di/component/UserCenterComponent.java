/*
 * Dagger component that injects UserCenterFragment, drawing on AppComponent and on the view
 * UserCenterModule provides.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.UserCenterModule;
import com.dalsalor.guardian.mvp.ui.fragment.UserCenterFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = UserCenterModule.class)
public interface UserCenterComponent {
    void inject(UserCenterFragment fragment);
}
