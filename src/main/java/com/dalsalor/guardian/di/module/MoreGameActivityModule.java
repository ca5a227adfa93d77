/*
 * Dagger module providing the more-games view it is constructed with; an instance must be passed
 * when building the component.
 */
package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.moregame.MoreGameView;

import dagger.Module;
import dagger.Provides;

@Module
public class MoreGameActivityModule {
    private final MoreGameView view;

    public MoreGameActivityModule(MoreGameView view) {
        this.view = view;
    }

    @Provides
    MoreGameView provideMoreGameView() {
        return view;
    }
}
