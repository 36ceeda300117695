/*
 * Stand-in for the "qy" offer-wall SDK's points callback (com.android.main.qy), which can't be had here.
 * The Context handed to DataInit implements it. Status 0 is success; the String is the balance.
 */
package com.android.main.qy;

public interface IntegralInterface {

    void getCheckIntegral(int status, String integral);

    void getMinusIntegral(int status, String integral);

    void getAddIntegral(int status, String integral);
}
