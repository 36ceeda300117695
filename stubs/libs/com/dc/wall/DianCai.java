/*
 * Stand-in for the DianCai offer-wall SDK (com.dc.wall.DianCai), which can't be had here.
 * showOfferWall only records the request; the wall holds a balance that only addMoney(int)
 * raises (a test's own call, as the wall's server would after an offer), and queryMoney/reduceMoney
 * answer through the notifiers on the caller's thread. It pays and grants nothing by itself.
 */
package com.dc.wall;

import android.content.Context;

public class DianCai {

    private static final String CURRENCY_NAME = "积分";

    /** Error code given when a spend is more than the balance. */
    public static final int NOT_ENOUGH_MONEY = 1;

    /** How many times the offer wall was asked to show. */
    public static int offerWallShown;

    private static int money;
    private static IEarnMoneyNotifier earnMoneyNotifier;

    /** There is no server to register the app with. */
    public static void initApp(Context context, String appId, String appKey) {
    }

    /** The stand-in keeps one balance, for the one user of the app. */
    public static void setUserId(String id) {
    }

    public static void setEarnMoneyListener(IEarnMoneyNotifier notifier) {
        earnMoneyNotifier = notifier;
    }

    public static void showOfferWall() {
        offerWallShown++;
    }

    public static void queryMoney(IQueryMoneyNotifier notifier) {
        notifier.querySuccess(money, CURRENCY_NAME);
    }

    public static void reduceMoney(int amount, IReduceMoneyNotifier notifier) {
        if (amount <= 0 || amount > money) {
            notifier.reduceFailed(NOT_ENOUGH_MONEY);
            return;
        }
        money -= amount;
        notifier.reduceSuccess(money);
    }

    /** Raises the balance, as the wall's server would after a finished offer. Only tests call it. */
    public static void addMoney(int amount) {
        money += amount;
        if (earnMoneyNotifier != null) {
            earnMoneyNotifier.earnSuccess(amount, money, CURRENCY_NAME);
        }
    }
}
