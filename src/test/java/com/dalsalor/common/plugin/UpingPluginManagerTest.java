/*
 * Checks that a plugin counts as loaded only after its package is installed and loadPlugin is
 * called again. A load attempt before the install fails, installing alone changes nothing, and a
 * package never loaded stays unloaded.
 */
package com.dalsalor.common.plugin;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.dalsalor.common.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpingPluginManagerTest {

    @Test
    public void pluginIsLoadedOnlyOnceItsPackageIsInstalled() {
        Application app = TestEnv.reset();
        UpingPluginManager manager = UpingPluginManager.getInstance(app);
        manager.loadPlugin("com.dalsalor.pay");
        assertFalse(manager.isPluginLoad("com.dalsalor.pay"));

        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.dalsalor.pay";
        // Robolectric's package manager now reports com.dalsalor.pay, and that is what lets the
        // second loadPlugin succeed.
        shadowOf(app.getPackageManager()).installPackage(plugin);
        assertFalse(manager.isPluginLoad("com.dalsalor.pay"));
        manager.loadPlugin("com.dalsalor.pay");
        assertTrue(manager.isPluginLoad("com.dalsalor.pay"));
        assertFalse(manager.isPluginLoad("com.dalsalor.integration"));
    }
}
