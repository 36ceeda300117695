/*
 * Stand-in for the set-up entry of the offer-wall SDK under the package ddd.eee.fff (the home
 * screen's "youmi" wall), which can't be had here. There is no server to sign in to, so init keeps nothing.
 */
package ddd.eee.fff;

import android.content.Context;

public class AdInitializer {

    private static AdInitializer instance;

    public static synchronized AdInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AdInitializer();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }
}
