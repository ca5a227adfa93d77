// Stand-in for MVPArms (me.jessyan:arms): knows the activity in front, from lifecycle callbacks.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppManager implements Application.ActivityLifecycleCallbacks {
    private Activity currentActivity;

    public AppManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The resumed activity, or null when none is. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
