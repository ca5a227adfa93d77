package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.SearchContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final SearchContract.View2 view;

    public ActivityModule(SearchContract.View2 view) {
        this.view = view;
    }

    @Provides
    SearchContract.View2 provideSearchView() {
        return view;
    }
}
