/*
 * Dagger module providing the home view it is constructed with; an instance must be passed when
 * building the component.
 */
package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.HomeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeFragmentModule {
    private final HomeContract.HomeView view;

    public HomeFragmentModule(HomeContract.HomeView view) {
        this.view = view;
    }

    @Provides
    HomeContract.HomeView provideHomeView() {
        return view;
    }
}
