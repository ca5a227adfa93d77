/*
 * Sends analytics events over HTTP, using only static state. init sets the monitor endpoint and
 * the cid and version code that the onEvent and private send methods attach when they build a
 * Monitor. Those methods post it through CommonOkHttpClient with a shared handle that only logs.
 * sendAppEvent builds a device profile once, caches it together with an imei and a guest uuid in
 * static fields, and sends them with the event fields as a GET request to a fixed address.
 */
package com.dalsalor.common.monitor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalor.common.db.entity.DeviceInfo;
import com.dalsalor.common.okhttp.CommonOkHttpClient;
import com.dalsalor.common.okhttp.listener.DisposeDataHandle;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.okhttp.request.CommonRequest;
import com.dalsalor.common.okhttp.request.RequestParams;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ReportManager {
    /**
     * init replaces this with baseUrl plus a fixed path; posts made before init go to this default
     * with sCid and sVersionCode still 0.
     */
    public static String REPORT_URL = "https://report.example/";
    private static int sCid = 0;
    private static int sVersionCode = 0;
    private static String imei = "";
    private static String uuid = "";
    private static DeviceInfo deviceInfo = null;

    /**
     * Shared by every Monitor post; both callbacks only log, so failed reports are neither retried
     * nor passed back to callers.
     */
    private static DisposeDataHandle handle = new DisposeDataHandle(new DisposeDataListener() {

        @Override
        public void onSuccess(Object responseObj) {
            Log.e("report success", responseObj.toString());
        }

        @Override
        public void onFailure(Object reasonObj) {
            Log.e("report failure", "-----");
        }
    });


    public static void init(int cid, int versionCode, String baseUrl) {
        // For example, a baseUrl of "x" gives "x/index/index/userStatisticsAdd"; a baseUrl ending
        // in a slash yields a double slash.
        REPORT_URL = baseUrl + "/index/index/userStatisticsAdd";
        sCid = cid;
        sVersionCode = versionCode;
    }

    public static void sendAppEvent(String eventName, String data, String from, String result) {
        try {
            // The profile is built only on the first call and reused afterwards, so network state
            // and memory keep their first values, and a permission granted later does not fill the
            // blank fields in this process.
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo();
                deviceInfo.setCh_1(AppParamsUtils.getSubCid() + "");
                deviceInfo.setWh(NetworkUtils.getWh());
                deviceInfo.setBd(Build.BRAND);
                deviceInfo.setBm(Build.MODEL);
                deviceInfo.setLa(Locale.getDefault().toString());
                deviceInfo.setDevi(Build.VERSION.SDK);
                // The phone-state fields are read only when READ_PHONE_STATE is granted; otherwise
                // they are set to empty strings so the JSON carries blanks.
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(AppParamsUtils.getApplication(), Manifest.permission.READ_PHONE_STATE)) {
                    deviceInfo.setMid(Settings.System.getString(AppParamsUtils.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
                    deviceInfo.setNt(NetworkUtils.getNetWorkStates(AppParamsUtils.getApplication()));
                    deviceInfo.setIsp(NetworkUtils.getOperator(AppParamsUtils.getApplication()));
                    deviceInfo.setImsi(NetworkUtils.getIMSI(AppParamsUtils.getApplication()));
                    deviceInfo.setMen(NetworkUtils.getAvailMemory() + "");
                    deviceInfo.setCpu(NetworkUtils.getCpuName());
                } else {
                    deviceInfo.setMid("");
                    deviceInfo.setNt("");
                    deviceInfo.setIsp("");
                    deviceInfo.setImsi("");
                    deviceInfo.setMen("");
                }
            }

            LogUtils.e("devie", new Gson().toJson(deviceInfo));

            // While imei is empty this check runs on every call, so a permission granted after an
            // earlier denial is picked up on the next event.
            if (TextUtils.isEmpty(imei)) {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(AppParamsUtils.getApplication(), Manifest.permission.READ_PHONE_STATE)) {
                    imei = AppParamsUtils.getIMEI();
                } else {
                    imei = "";
                }
            }

            // A stored uuid is preferred; only when none exists is a random one generated and
            // handed to setUUID, and the static field then keeps it for the rest of the process.
            if (TextUtils.isEmpty(uuid)) {
                uuid = AppParamsUtils.getUUID();
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    AppParamsUtils.setUUID(uuid);
                }
            }
            String appuserid = AppParamsUtils.getAppUserid();

            RequestParams params = new RequestParams();
            params.put("os", "1");
            params.put("imei", imei);
            params.put("guestid", uuid);
            params.put("appuserid", appuserid);
            params.put("lt", eventName);
            // The cached profile is serialized again on each call and sent under the "data" key.
            params.put("data", new Gson().toJson(deviceInfo));
            params.put("ct", "client");
            params.put("result", result);
            params.put("dt", data);
            params.put("cid", AppParamsUtils.getCid()+"");
            params.put("ver", AppParamsUtils.getVersionCode() + "");
            params.put("from", from);
            params.put("phone", AppParamsUtils.getPhone());

            // The request goes to a fixed address that does not depend on init, and its listener
            // ignores both outcomes.
            CommonOkHttpClient.get(
                    CommonRequest.createGetRequest(
                            "https://report.example/index/Location/appuserBehaviorAdd", params),
                    new DisposeDataHandle(new DisposeDataListener<Object>() {
                        @Override
                        public void onSuccess(Object responseObj) {

                        }

                        @Override
                        public void onFailure(Object reasonObj) {

                        }
                    })
            );
        } catch (Exception e) {
            // Any exception from collecting values or building the request is printed and
            // swallowed, so callers never see a failure.
            e.printStackTrace();
        }
    }

    /**
     * uiPath comes from the view's context through getActivityName(View).
     */
    private static void sendClickReport(int eventId, View view, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = eventId;
        monitor.monitorType = "VIEW_CLICK";
        monitor.uiPath = getActivityName(view);
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }


    public static void onEvent(Context ctx, int eventId) {
    }

    /**
     * uiPath is resolved from ctx by walking its wrappers, falling back to "MainActivity" when no
     * Activity is found.
     */
    public static void onEvent(Context ctx, int eventId, String params) {
        Monitor monitor = new Monitor();

        monitor.eventId = eventId;
        monitor.monitorType = "VIEW_CLICK";
        monitor.uiPath = getActivityName(ctx);
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);

    }

    public static void onEvent(Context ctx, int eventId, HashMap<String, String> params) {
        Monitor monitor = new Monitor();

        monitor.eventId = eventId;
        monitor.monitorType = "VIEW_CLICK";
        monitor.uiPath = getActivityName(ctx);
        monitor.params = "";
        // For the map {a=1, b=2}, the loop builds "a=1&b=2&" and the trailing "&" is cut, giving
        // "a=1&b=2"; pair order follows HashMap iteration, and an empty map gives "".
        String str = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            str += entry.getKey() + "=" + entry.getValue() + "&";
        }
        if (str.endsWith("&")) {
            monitor.params = str.substring(0, str.length() - 1);
        } else {
            monitor.params = str;
        }
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }


    private static void sendListClickReport(int eventId, View view, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 100;
        monitor.monitorType = "LIST_CLICK";
        monitor.uiPath = getActivityName(view);
        monitor.params = params;

        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    /**
     * The display value is passed through unchanged and uiPath is left unset.
     */
    private static void sendVideoReport(long display, String monitorType, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 100;
        monitor.display = display;
        monitor.monitorType = monitorType;
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    /**
     * Page-view reports use event id 0 and take uiPath from the caller instead of resolving it
     * from a context.
     */
    private static void sendPvReport(String uiPath, String monitorType, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 0;
        monitor.monitorType = monitorType;
        monitor.uiPath = uiPath;
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    private static void sendPvReport(String uiPath, String monitorType, HashMap params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 0;
        monitor.monitorType = monitorType;
        monitor.uiPath = uiPath;
        // HashMap.toString produces "{k=v, k2=v2}", not the "&"-joined form that onEvent builds.
        monitor.params = params.toString();
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    /**
     * A context that is an Activity gives its simple class name directly, and a wrapper is walked
     * to find one. A context that is neither yields "", unlike the Context overload.
     */
    private static String getActivityName(View view) {
        Context context = view.getContext();
        String name = "";

        if (context instanceof Activity) {
            name = context.getClass().getSimpleName();
        } else if (context instanceof ContextWrapper) {
            Activity activity = getActivityFromContextWrapper(context);
            name = (activity != null) ? (activity.getClass().getSimpleName()) : "MainActivity";
        }

        return name;
    }

    /**
     * A context with no Activity in its chain, such as the Application, resolves to
     * "MainActivity".
     */
    private static String getActivityName(Context context) {
        Activity activity = getActivityFromContextWrapper(context);
        return (activity != null) ? (activity.getClass().getSimpleName()) : "MainActivity";
    }

    // Walks the chain of base contexts until an Activity is found.
    private static Activity getActivityFromContextWrapper(Context context) {
        // The loop stops once a base context is not a ContextWrapper; null fails instanceof, so a
        // null context returns null without throwing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

}
