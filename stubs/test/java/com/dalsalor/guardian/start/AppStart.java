// The start command: runs the app in Robolectric against the server stand-in (AppServer), shows
// each tab of the main screen, writes it as target/app-start/<tab>.png and prints its texts.
// Run it with: mvn -B -q test -Dtest=AppStart
package com.dalsalor.guardian.start;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalor.common.okhttp.ServerRedirectInterceptor;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at a local AppServer, installs both plugin packages and starts MainActivity, then
 * for each tab clicks it, waits, saves the window as a PNG and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_game, R.id.tab_friends, R.id.tab_user};
    private static final String[] NAMES = {"home", "game", "friends", "user"};

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer();
        System.setProperty(ServerRedirectInterceptor.PROPERTY, server.url());
        Application app = RuntimeEnvironment.getApplication();
        // The pay and integration plugins are apps of their own, installed as on a device.
        for (String plugin : new String[]{"com.dalsalor.pay", "com.dalsalor.integration"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = plugin;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = new File("target/app-start");
        dir.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            settle();
            View screen = activity.getWindow().getDecorView();
            File png = new File(dir, NAMES[i] + ".png");
            write(screen, png);
            System.out.println("== " + NAMES[i] + " tab, " + png.getPath());
            printTexts(screen);
        }
        server.stop();
    }

    /** Lets the requests come back and the screen lay itself out. */
    private static void settle() throws InterruptedException {
        // Runs 100 rounds of 20 ms of looper time plus 20 ms of real sleep, about two seconds in
        // all, so work on other threads can finish and reach the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void write(View screen, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
