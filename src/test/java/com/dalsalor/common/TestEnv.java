package com.dalsalor.common;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.common.db.manager.BaseManager;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps static fields from one test to the next while it makes a new Application for
 * each: this points the app's process-wide state at the current test's Application again.
 */
public class TestEnv {

    public static Application reset() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared, then set from this test's Application.
        setStatic(AppParamsUtils.class, "context", null);
        AppParamsUtils.init(app);
        // Cleared so that a session from an earlier test is not reused.
        setStatic(BaseManager.class, "daoSession", null);
        // Set to -1 each time so no value from an earlier test carries over.
        Constant.channelId = -1;
        Constant.versionCode = -1;
        Constant.subChannelId = -1;
        // Rebuilt from this test's external storage directory.
        Constant.DOWNLOAD_PATH = new File(Environment.getExternalStorageDirectory(), "guardian/download").getAbsolutePath();
        // Cleared so that a stale instance holding an earlier Application is not reused.
        setStatic(UpingPluginManager.class, "instance", null);
        setStatic(YPDownLoadManager.class, "instance", null);
        // A click ButterKnife let through re-enables clicks on the next frame; a test may end first.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        try {
            // Subscribers left by earlier tests would still get events on the default bus. This
            // reaches a private field, so a missing field fails the test.
            Field subscribers = EventBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** Shows the fragment in a plain activity, as the main screen would. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once; the wait covers a view that only appears after the
        // looper runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getView() != null);
        return fragment;
    }

    /** The child of the list whose view with textId shows text. */
    public static View row(RecyclerView list, int textId, String text) {
        // Searches only the rows that are laid out now, so a row scrolled out of view is not
        // found. The first row whose text contains the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(textId);
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper, its clock moving on 20 ms a turn so that layout frames come, until the
     * condition holds; fails after five seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The wall clock bounds the loop, because the looper's clock moves only through idleFor.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives the mock server's threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever is due at the final clock time before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only for static fields; a missing or final field ends in an
            // AssertionError.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
