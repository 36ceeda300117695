/*
 * Stand-in for the Wanpu offer-wall SDK (cn.waps.AppConnect), which can't be had here.
 * showOffers only records the request; the wall holds a points balance that only
 * awardPoints(int) raises (a test's own call, as the wall's server would after an offer),
 * and getPoints/spendPoints answer through UpdatePointsListener on the caller's thread.
 * It pays and grants nothing by itself.
 */
package cn.waps;

import android.content.Context;

public class AppConnect {

    private static final String CURRENCY_NAME = "积分";

    private static AppConnect instance;

    /** How many times the offer wall was asked to show. */
    public int offersShown;

    private int points;

    public static AppConnect getInstance(String appId, String pid, Context context) {
        return getInstance(context);
    }

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void showOffers(Context context) {
        offersShown++;
    }

    public void getPoints(UpdatePointsListener listener) {
        listener.getUpdatePoints(CURRENCY_NAME, points);
    }

    public void spendPoints(int amount, UpdatePointsListener listener) {
        if (amount <= 0 || amount > points) {
            listener.getUpdatePointsFailed("not enough points: " + points);
            return;
        }
        points -= amount;
        listener.getUpdatePoints(CURRENCY_NAME, points);
    }

    /** Raises the balance, as the wall's server would after a finished offer. Only tests call it. */
    public void awardPoints(int amount) {
        points += amount;
    }

    /** Nothing is held open, so there is nothing to release. */
    public void close() {
    }
}
