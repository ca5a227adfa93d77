// Stand-in for MVPArms (me.jessyan:arms): what the app's Dagger components depend on.
package com.jess.arms.di.component;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;

public interface AppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    ImageLoader imageLoader();

    AppManager appManager();
}
