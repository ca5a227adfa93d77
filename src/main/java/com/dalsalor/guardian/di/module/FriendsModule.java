/*
 * Dagger module providing the friends view it is constructed with; an instance must be passed when
 * building the component.
 */
package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.FriendsContract;

import dagger.Module;
import dagger.Provides;

@Module
public class FriendsModule {
    private final FriendsContract.FriendsView view;

    public FriendsModule(FriendsContract.FriendsView view) {
        this.view = view;
    }

    @Provides
    FriendsContract.FriendsView provideView() {
        return view;
    }
}
