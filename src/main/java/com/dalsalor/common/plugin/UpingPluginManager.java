package com.dalsalor.common.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The pay and integration plugins are separate apps. loadPlugin marks a plugin loaded once its
 * package is installed on the device; isPluginLoad answers from that.
 */
public class UpingPluginManager {
    private static UpingPluginManager instance;

    private final Context context;
    private final Set<String> loaded = new HashSet<>();

    private UpingPluginManager(Context context) {
        // The application context, so the singleton holds no activity. Later getInstance arguments
        // are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized UpingPluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpingPluginManager(context);
        }
        return instance;
    }

    public boolean isPluginLoad(String packageName) {
        // Marks are never removed, so a plugin uninstalled after loadPlugin still answers true.
        return loaded.contains(packageName);
    }

    public void loadPlugin(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            // Only reached when getPackageInfo finds the package; a missing one stays unmarked.
            loaded.add(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
