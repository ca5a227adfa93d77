/*
 * Dagger component that injects FriendsDetailActivity, with app-wide objects from AppComponent and
 * the view from FriendsDetailModule.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.FriendsDetailModule;
import com.dalsalor.guardian.mvp.ui.activity.FriendsDetailActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FriendsDetailModule.class)
public interface FriendsDetailComponent {
    void inject(FriendsDetailActivity activity);
}
