/*
 * Dagger module providing the search view it is constructed with; an instance must be passed when
 * building the component.
 */
package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.SearchContract;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchModule {
    private final SearchContract.SearchView view;

    public SearchModule(SearchContract.SearchView view) {
        this.view = view;
    }

    @Provides
    SearchContract.SearchView provideSearchView() {
        return view;
    }
}
