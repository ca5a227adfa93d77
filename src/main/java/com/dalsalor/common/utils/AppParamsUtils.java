/*
 * Gives static access to app-wide parameters: channel and sub-channel ids, version code, login
 * fields from the stored user record, a per-channel uuid file, the device id, and launching
 * another installed app. init must run first, because getApplication returns the Context every
 * other method relies on, and several of them use it without a null check. getCid and
 * getSubChannelCid cache their results in Constant fields shared with other code, so the first
 * value they resolve is reused. User fields come from a JSON string under the "user" key read
 * through SpUtils, and Gson parses it again on every call.
 */
package com.dalsalor.common.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalor.common.db.entity.UserDataBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**.
 *包含了渠道ID,userid,versioncode
 * 需要先调用 AppParamsUtils.init(this) 进行初始化
 */
public class AppParamsUtils {

    /**
     * Set once by init to the Application. It stays null until then.
     */
    private static Context context;
    
    /**
     * Public and mutable. getFrom returns it as text, so the default 0 gives "0".
     */
    public static int payfrom = 0;
    /**
     * 所有需要调用的方法,都要先调用这个方法,保存一个Context引用
     * @param app 只允许传入一个application类型的参数
     */
    public static void init(@NonNull Application app) {
        // Only the first call stores its argument. Later calls with another Application are
        // ignored.
        if (AppParamsUtils.context == null) {
            AppParamsUtils.context = app;
        }
    }


    public static Context getApplication() {
        return context;
    }

    /**
     * Channel id from the manifest meta-data key DALSALOR_CHANNEL, cached in Constant.channelId once it
     * is positive. A missing package stores -1. A missing key reads as 0, which is not cached, so
     * the lookup repeats on every call.
     */
    public static int getCid() {

        if (Constant.channelId > 0) {

            return Constant.channelId;

        }

        try {
            // If init has not run, nothing is read and the current Constant.channelId is returned
            // unchanged.
            if (getApplication()!=null&&getApplication().getPackageManager()!=null) {
                Constant.channelId = getApplication().getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("DALSALOR_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Constant.channelId = -1;
        }
        return Constant.channelId;
    }

    public static String getToken() {
        UserDataBean userDataBean = getUserData();
        // Never returns null. A missing user or an empty token gives "".
        return userDataBean == null || TextUtils.isEmpty(userDataBean.getToken()) ? "" : userDataBean.getToken();
    }

    public static boolean isSetPayPwd() {
        UserDataBean userDataBean = getUserData();
        // True only when the stored paypwd field is exactly "1". An empty value, a missing user or
        // any other value gives false.
        return !(userDataBean == null || TextUtils.isEmpty(userDataBean.getPaypwd())) && userDataBean.getPaypwd().equals("1");
    }

    public static boolean isLogin(){
        UserDataBean userDataBean = getUserData();
        // Login is decided only by a non-empty user id. The token is not checked.
        return !(userDataBean ==null || TextUtils.isEmpty(userDataBean.getId()));
    }

    public static String getPhone(){
        UserDataBean userDataBean = getUserData();
        // The test is on the id, not the phone, so for a logged-in user the bean's phone value is
        // returned as it is.
        return userDataBean ==null || TextUtils.isEmpty(userDataBean.getId()) ? "" : userDataBean.getPhone();
    }

    public static String getAppUserid(){
        UserDataBean userDataBean = getUserData();
        // Falls back to the string "0", not "", when no user is logged in.
        return userDataBean ==null || TextUtils.isEmpty(userDataBean.getId()) ?  "0" : userDataBean.getId();
    }

    public static UserDataBean getUserData() {
        try {
            // The preference is read on every call with no in-memory copy, so a rewritten "user"
            // entry is seen at once.
            String userStr = SpUtils.getString(getApplication(), "user");

            UserDataBean userDataBean = null;
            if (!TextUtils.isEmpty(userStr)) {
                userDataBean = new Gson().fromJson(userStr, UserDataBean.class);
                // Malformed JSON makes Gson throw, and the catch below then also yields null.
                if (userDataBean == null) {
                    return null;
                }
            }

            return userDataBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode() {

        // The cached value is used only when it is non-negative. Otherwise the package lookup runs
        // on each call, and its result is not stored here.
        if (Constant.versionCode < 0) {
            return getAppVersionCode(getApplication().getPackageName());
        }
        return Constant.versionCode;
    }

    public static int getSubCid() {

        // On its usual paths getSubChannelCid writes Constant.subChannelId, which is then 0 or
        // more, so later calls skip the lookup.
        if (Constant.subChannelId < 0) {
            return getSubChannelCid();
        }
        return Constant.subChannelId;
    }

    public static String getUUID() {
        File file;
        // The file name carries the channel id, so channel 12 uses "init_uuid12". The external
        // cache is used when storage is mounted, otherwise the internal one; if the mount state
        // changes between setUUID and getUUID, they use different files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(getApplication().getExternalCacheDir(), "init_uuid" + getCid());
        } else {
            file = new File(getApplication().getCacheDir(), "init_uuid" + getCid());
        }
        if (FileUtils.isFileExists(file)) {
            String uuid = FileIOUtils.readFile2String(file);
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
        }
        // Returns null, not "", when the file is missing or empty.
        return null;
    }

    public static void setUUID(String uuid) {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(getApplication().getExternalCacheDir(), "init_uuid" + getCid());
        } else {
            file = new File(getApplication().getCacheDir(), "init_uuid" + getCid());
        }
        FileIOUtils.writeFileFromString(file, uuid);
    }

    public static String getFrom() {
        return String.valueOf(payfrom);
    }

    public static int getSubChannelCid() {

        try {
            // Sources are tried in order: the stored user's subcid, then the cache file
            // "init"+cid, then the APK entry name. An all-digit subcid from the user record
            // returns at once, even when it is "0".
            if (isLogin()) {
                UserDataBean userDataBean = getUserData();

                String subcidStr = userDataBean.getSubcid();

                // A value such as "12a" fails isNumeric and falls through to the file lookup.
                if (!TextUtils.isEmpty(subcidStr) && isNumeric(subcidStr)) {

                    try {
                        Constant.subChannelId = Integer.valueOf(subcidStr);
                        Log.e("xxxx", "从数据库中获取subcid:"+subcidStr);
                        return Constant.subChannelId;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        // 本地缓存的子渠道文件
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(getApplication().getExternalCacheDir(), "init" + getCid());
        } else {
            file = new File(getApplication().getCacheDir(), "init" + getCid());
        }
        if (FileUtils.isFileExists(file)) {
            String fileStr = FileIOUtils.readFile2String(file);
            // File content that is not all digits resets the value to 0, so the APK lookup runs
            // next.
            if (!TextUtils.isEmpty(fileStr) && isNumeric(fileStr)) {
                Constant.subChannelId = Integer.valueOf(fileStr);
                Log.e("xxxx", "从sd文件中获取subcid:"+fileStr);
            } else {
                Constant.subChannelId = 0;
            }
        } else {
            // No cache file yet: the APK lookup below runs next too.
            Constant.subChannelId = 0;
        }

        // 0 stands for "not found", so a 0 read from the file still triggers the APK lookup.
        if (Constant.subChannelId == 0) {
            final String channel = getChannelFileName(getApplication());
            if (!TextUtils.isEmpty(channel) && isNumeric(channel)) {

                Constant.subChannelId = Integer.valueOf(channel);
                Log.e("xxxx", "从包体中获取subcid:"+channel);
            }
        }

        // Only non-zero results are written, so the cache file never holds 0. A value that was
        // read from the file is written back unchanged.
        if (Constant.subChannelId != 0) {
            FileIOUtils.writeFileFromString(file, "" + Constant.subChannelId);
        }

        } catch (Exception e) {
            // Any failure here, including NumberFormatException for a digit string too large for
            // int, keeps the last value assigned and returns it.
            e.printStackTrace();
        }
        return Constant.subChannelId;
    }

    /**
     * An empty string returns true, because the loop never runs, so callers check isEmpty first.
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public static String getIMEI() {
        String IMEI = null;
        if (getApplication() != null) {
            TelephonyManager tm = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                IMEI = tm.getDeviceId();
            }
        }
        // Null when init has not run or the telephony service is unavailable.
        return IMEI;
    }
    public static String getChannelFileName(Context context) {
        String ret = "";
        ZipFile zipfile = null;
        String file = context.getApplicationInfo().sourceDir;
        try {
            zipfile = new ZipFile(file);
            Enumeration entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String fileName = ((ZipEntry) entries.nextElement()).getName();
                // Takes the first matching entry. For example, "META-INF/gamechannel_345" is later
                // split to give "345".
                if (fileName.startsWith("META-INF/gamechannel")) {
                    ret = fileName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no match, ret is "" and splits into one element, so "" is returned. A name with
        // more underscores returns only the second piece, so "..._7_x" gives "7".
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return split[1];
        }
        return "";
    }

    public static int getAppVersionCode(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        PackageInfo pi;
        try {
            PackageManager pm = getApplication().getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
            // -1 marks an empty name, a package that is not installed, or missing package info.
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean doStartApplicationWithPackageName(final Context context, final String packagename) {
        // 通过包名获取此APP详细信息
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package that is not installed returns false without starting anything.
        if (packageinfo == null) {
            return false;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // If the package has several launcher activities, only the first one returned is started.
        // An empty list gives false.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets startActivity run from a context that is not an Activity, such as the
            // Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            context.startActivity(intent);
            return true;
        }

        return false;
    }
}
