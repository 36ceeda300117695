/*
 * Stand-in for the ZhongYi offer-wall SDK's entry (com.zy.phone.SDKInit), which can't be had here.
 * initAd keeps what the wall's list page needs in the SDK's preferences: the page's address, from the
 * setting zy.applist.url (the real SDK has it from its own server, so there is no default), the user
 * id as "Token" and the ad id as "AppCode". initAdList opens the wall's list screen, SDKActivity.
 * The wall holds a points balance that only addIntegral(Context, String) raises (a test's own
 * call, as the wall's server would after an offer). Check/minus/add answer through the
 * Integral that the Context implements, on the caller's thread: status "0" and the balance,
 * or "1" when a deduction is more than the balance. It pays and grants nothing by itself.
 */
package com.zy.phone;

import android.content.Context;
import android.content.Intent;

import com.zy.phone.net.Integral;
import com.zy.phone.sdk.SDKActivity;

public class SDKInit {

    /** Name of the SDK's SharedPreferences. */
    public static final String PREFERENCES = "zy_sdk";

    private static int integral;

    public static void initAd(Context context, String adId, String userId) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("applist_url", System.getProperty("zy.applist.url", ""))
                .putString("Token", userId)
                .putString("AppCode", adId)
                .apply();
    }

    public static void initAdList(Context context) {
        context.startActivity(new Intent(context, SDKActivity.class));
    }

    public static void checkIntegral(Context context) {
        ((Integral) context).retCheckIntegral("0", String.valueOf(integral));
    }

    public static void minusIntegral(Context context, String amount) {
        int points = Integer.parseInt(amount);
        if (points <= 0 || points > integral) {
            ((Integral) context).retMinusIntegral("1", String.valueOf(integral));
            return;
        }
        integral -= points;
        ((Integral) context).retMinusIntegral("0", String.valueOf(integral));
    }

    /** Raises the balance, as the wall's server would after a finished offer. Only tests call it. */
    public static void addIntegral(Context context, String amount) {
        integral += Integer.parseInt(amount);
        ((Integral) context).retAddIntegral("0", String.valueOf(integral));
    }
}
