/*
 * Stand-in for the ZhongYi offer-wall SDK's record of an app under trial (com.zy.phone.service),
 * which can't be had here: its name, whether it must be registered first, when the trial started, and
 * whether the list page still owes the user a hint about it.
 */
package com.zy.phone.service;

public class AppInfo {

    private final String appName;
    private final boolean registerRequired;
    private final long startTime = System.currentTimeMillis();
    private boolean showTip = true;

    public AppInfo(String appName, boolean registerRequired) {
        this.appName = appName;
        this.registerRequired = registerRequired;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isRegisterRequired() {
        return registerRequired;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean shouldShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
}
