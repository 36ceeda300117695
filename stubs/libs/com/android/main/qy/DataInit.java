/*
 * Stand-in for the "qy" offer-wall SDK (com.android.main.qy.DataInit), which can't be had here.
 * showList only records the request; the wall holds a points balance that only
 * getAddIntegral(Context, String) raises (a test's own call, as the wall's server would after
 * an offer). Check/minus/add answer through the IntegralInterface that the Context implements,
 * on the caller's thread: status 0 and the balance, or status 1 when a deduction is more than the
 * balance. It pays and grants nothing by itself.
 */
package com.android.main.qy;

import android.content.Context;

public class DataInit {

    /** How many times the offer list was asked to show. */
    public static int listShown;

    private static int integral;

    public static void showList(Context context, String appId, String userId) {
        listShown++;
    }

    public static void getCheckIntegral(Context context) {
        ((IntegralInterface) context).getCheckIntegral(0, String.valueOf(integral));
    }

    public static void getMinusIntegral(Context context, String amount) {
        int points = Integer.parseInt(amount);
        if (points <= 0 || points > integral) {
            ((IntegralInterface) context).getMinusIntegral(1, String.valueOf(integral));
            return;
        }
        integral -= points;
        ((IntegralInterface) context).getMinusIntegral(0, String.valueOf(integral));
    }

    /** Raises the balance, as the wall's server would after a finished offer. Only tests call it. */
    public static void getAddIntegral(Context context, String amount) {
        integral += Integer.parseInt(amount);
        ((IntegralInterface) context).getAddIntegral(0, String.valueOf(integral));
    }
}
