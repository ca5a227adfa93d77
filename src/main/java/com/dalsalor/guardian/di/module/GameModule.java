/*
 * Dagger module providing the game view it is constructed with; an instance must be passed when
 * building the component.
 */
package com.dalsalor.guardian.di.module;

import com.dalsalor.guardian.mvp.contract.GameContract;

import dagger.Module;
import dagger.Provides;

@Module
public class GameModule {
    private final GameContract.GameView view;

    public GameModule(GameContract.GameView view) {
        this.view = view;
    }

    @Provides
    GameContract.GameView provideGameView() {
        return view;
    }
}
