/*
 * Stand-in for the ZhongYi offer-wall SDK's points callback (com.zy.phone.net), which can't be had
 * here. The Context handed to com.zy.phone.SDKInit implements it. Status "0" is success; the second
 * String is the balance.
 */
package com.zy.phone.net;

public interface Integral {

    void retCheckIntegral(String status, String integral);

    void retMinusIntegral(String status, String integral);

    void retAddIntegral(String status, String integral);
}
