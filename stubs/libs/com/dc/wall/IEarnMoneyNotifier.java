/*
 * Stand-in for the DianCai offer-wall SDK's earnings callback (com.dc.wall), which can't be had here.
 * earnSuccess gives the amount earned, the balance and the currency name.
 */
package com.dc.wall;

public interface IEarnMoneyNotifier {

    void earnSuccess(int earned, int balance, String currencyName);

    void earnFailed(int errorCode, int balance, String message);
}
