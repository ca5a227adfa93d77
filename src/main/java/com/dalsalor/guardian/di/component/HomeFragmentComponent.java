/*
 * Dagger component that injects HomeFragment, drawing on AppComponent and on the view
 * HomeFragmentModule provides.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.HomeFragmentModule;
import com.dalsalor.guardian.mvp.ui.fragment.HomeFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = HomeFragmentModule.class)
public interface HomeFragmentComponent {
    void inject(HomeFragment fragment);
}
