/*
 * Sets up the process-wide services when the app starts. It loads the stored app parameters and
 * initializes ReportManager with the channel id and version code. It builds one OkHttp client and
 * one Retrofit instance for the API domain. It exposes these, with an image loader and an
 * AppManager, through an AppComponent that screens fetch via getAppComponent. The static helpers
 * read the login state and the stored user from AppParamsUtils.
 */
package com.dalsalor.guardian.app;

import android.app.Application;
import android.content.Intent;

import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.okhttp.Api;
import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.common.utils.AppParamsUtils;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GuardianApplication extends Application implements App {
    private static final String REPORT_BASE = "https://report.example";

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first, since the report setup on the next line reads the channel id and version
        // code from it.
        AppParamsUtils.init(this);
        ReportManager.init(AppParamsUtils.getCid(), AppParamsUtils.getVersionCode(), REPORT_BASE);

        // Every API request goes through ServerRedirectInterceptor before reaching the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerRedirectInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.APP_DOMAIN)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        final IRepositoryManager repositoryManager = new RepositoryManager(retrofit);
        final ImageLoader imageLoader = new ImageLoader();
        final AppManager appManager = new AppManager(this);
        // Each getter returns the same instance built above, so every screen shares one repository
        // manager, image loader and app manager.
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return GuardianApplication.this;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }
        };
        // Starts SubPackageService once the component exists.
        startService(new Intent(this, SubPackageService.class));
    }

    @Override
    public AppComponent getAppComponent() {
        // Null until onCreate has run.
        return appComponent;
    }

    public static boolean isUserLoggedIn() {
        return AppParamsUtils.isLogin();
    }

    /** The stored user, or null when nobody is logged in. */
    public static UserDataBean getCurrentUser() {
        return AppParamsUtils.getUserData();
    }
}
