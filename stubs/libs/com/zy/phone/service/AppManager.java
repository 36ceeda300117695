/*
 * Stand-in for the ZhongYi offer-wall SDK's tracker of the app under trial (com.zy.phone.service),
 * which can't be had here. The real SDK follows the offered app the user opens; the stand-in follows
 * none by itself: only startTrial(String, AppInfo) (a test's own call) puts an app under trial.
 */
package com.zy.phone.service;

import java.util.HashMap;
import java.util.Map;

public class AppManager {

    private static AppManager instance;

    private final Map<String, AppInfo> apps = new HashMap<>();
    private String currentPackageName;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public String getCurrentPackageName() {
        return currentPackageName;
    }

    public AppInfo getAppInfo(String packageName) {
        return apps.get(packageName);
    }

    /** Makes the app the one under trial. */
    public void startTrial(String packageName, AppInfo app) {
        apps.put(packageName, app);
        currentPackageName = packageName;
    }
}
