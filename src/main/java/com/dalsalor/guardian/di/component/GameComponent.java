/*
 * Dagger component that injects GameFragment, drawing on AppComponent and on the view GameModule
 * provides.
 */
package com.dalsalor.guardian.di.component;

import com.dalsalor.guardian.di.module.GameModule;
import com.dalsalor.guardian.mvp.ui.fragment.GameFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = GameModule.class)
public interface GameComponent {
    void inject(GameFragment fragment);
}
