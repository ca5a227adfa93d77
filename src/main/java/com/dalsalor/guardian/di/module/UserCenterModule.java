/*
 * Dagger module providing the user center view it is constructed with; an instance must be passed
 * when building the component.
 */
package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.UserCenterContract;

import dagger.Module;
import dagger.Provides;

@Module
public class UserCenterModule {
    private final UserCenterContract.View view;

    public UserCenterModule(UserCenterContract.View view) {
        this.view = view;
    }

    @Provides
    UserCenterContract.View provideUserCenterView() {
        return view;
    }
}
