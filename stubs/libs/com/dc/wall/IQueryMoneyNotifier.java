/*
 * Stand-in for the DianCai offer-wall SDK's balance-query callback (com.dc.wall), which can't be had here.
 */
package com.dc.wall;

public interface IQueryMoneyNotifier {

    void querySuccess(int balance, String currencyName);

    void queryFailed(int errorCode);
}
