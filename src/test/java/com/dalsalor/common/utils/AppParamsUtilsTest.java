/*
 * Checks how AppParamsUtils reads app-wide values: the channel id, user fields parsed from the
 * JSON stored under the user preference, the sub-channel id resolved from three sources in order,
 * and the stored UUID.
 */
package com.dalsalor.common.utils;

import android.app.Application;
import android.os.Environment;

import com.dalsalor.common.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppParamsUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestEnv.reset();
    }

    @Test
    public void channelIdComesFromTheManifestMetaData() {
        assertEquals(1, AppParamsUtils.getCid());
    }

    @Test
    public void userFlagsComeFromTheUserPref() {
        // With no user stored, the getters fall back to logged out, an empty token and user id
        // "0".
        assertFalse(AppParamsUtils.isLogin());
        assertEquals("", AppParamsUtils.getToken());
        assertEquals("0", AppParamsUtils.getAppUserid());

        SpUtils.putString(app, "user", "{\"id\":\"7\",\"phone\":\"138\",\"token\":\"tk\",\"paypwd\":\"1\"}");
        assertTrue(AppParamsUtils.isLogin());
        assertEquals("tk", AppParamsUtils.getToken());
        assertEquals("7", AppParamsUtils.getAppUserid());
        assertEquals("138", AppParamsUtils.getPhone());
        assertTrue(AppParamsUtils.isSetPayPwd());

        SpUtils.putString(app, "user", "{\"id\":\"7\",\"paypwd\":\"0\"}");
        assertFalse(AppParamsUtils.isSetPayPwd());
        // Text that is not JSON makes getUserData return null rather than throw.
        SpUtils.putString(app, "user", "not json");
        assertNull(AppParamsUtils.getUserData());
    }

    @Test
    public void subChannelIdPrefersUserThenCacheFileThenApk() throws Exception {
        // A zip holding only the entry META-INF/gamechannel_77 is set as the app's sourceDir, and
        // the 77 after the underscore is the id expected below.
        File apk = new File(app.getCacheDir(), "app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/gamechannel_77"));
            zip.closeEntry();
        }
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        // The cache file sits in the external cache when storage is mounted and in the internal
        // cache otherwise; its name is init plus the channel id, so init1 here.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? app.getExternalCacheDir() : app.getCacheDir();
        File cache = new File(dir, "init" + AppParamsUtils.getCid());

        // On the first read there is no user value and no cache file, so 77 comes from the APK and
        // is also written to the cache file.
        assertEquals(77, AppParamsUtils.getSubChannelCid());
        assertEquals("77", FileIOUtils.readFile2String(cache));

        FileIOUtils.writeFileFromString(cache, "55");
        // Once the cache file says 55 it wins over the APK, and a subcid of 33 in the stored user
        // then wins over both.
        assertEquals(55, AppParamsUtils.getSubChannelCid());

        SpUtils.putString(app, "user", "{\"id\":\"7\",\"subcid\":\"33\"}");
        assertEquals(33, AppParamsUtils.getSubChannelCid());
        assertEquals(33, AppParamsUtils.getSubCid());
    }

    @Test
    public void uuidIsWrittenAndReadBack() {
        assertNull(AppParamsUtils.getUUID());
        AppParamsUtils.setUUID("abc-123");
        assertEquals("abc-123", AppParamsUtils.getUUID());
    }
}
