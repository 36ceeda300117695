/*
 * Stand-in for the offer-wall screen of the SDK under the package ddd.eee.fff (the home screen's
 * "youmi" wall), which can't be had here. show only records the request.
 */
package ddd.eee.fff.offers;

import android.content.Context;

public class OfferWallManager {

    private static OfferWallManager instance;

    /** How many times the offer wall was asked to show. */
    public int shown;

    public static synchronized OfferWallManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfferWallManager();
        }
        return instance;
    }

    /** Nothing to load ahead of showing. */
    public void init() {
    }

    public void show() {
        shown++;
    }

    /** Nothing is held open, so there is nothing to release. */
    public void release() {
    }
}
