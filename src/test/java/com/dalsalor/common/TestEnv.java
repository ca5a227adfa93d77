package com.dalsalor.common;

import android.app.Application;

import com.dalsalor.common.db.manager.BaseManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next while it makes a new Application for
 * each: this points the app's process-wide state at the current test's Application again.
 */
public class TestEnv {

    public static Application reset() {
        Application app = RuntimeEnvironment.getApplication();
        setStatic(AppParamsUtils.class, "context", null);
        AppParamsUtils.init(app);
        setStatic(BaseManager.class, "daoSession", null);
        Constant.userId = -1;
        Constant.versionCode = -1;
        Constant.subChannelId = -1;
        Constant.DOWNLOAD_PATH = new File(app.getCacheDir(), "download").getAbsolutePath();
        return app;
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
