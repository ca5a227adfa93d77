/*
 * Dagger component that injects the friends fragment and the friends list fragment, taking
 * app-wide objects from AppComponent and the view from FriendsModule.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.FriendsModule;
import com.dalsalor.guardian.mvp.ui.fragment.FriendsFragment;
import com.dalsalor.guardian.mvp.ui.fragment.FriendsListFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FriendsModule.class)
public interface FriendsComponent {
    void inject(FriendsFragment fragment);

    void inject(FriendsListFragment fragment);
}
