/*
 * Stand-in for the XMedia ad SDK's entry (com.xhxm.media.XMedia), which can't be had here. The app
 * only takes the instance and calls nothing on it.
 */
package com.xhxm.media;

public class XMedia {

    private static XMedia instance;

    public static synchronized XMedia getInstance() {
        if (instance == null) {
            instance = new XMedia();
        }
        return instance;
    }
}
