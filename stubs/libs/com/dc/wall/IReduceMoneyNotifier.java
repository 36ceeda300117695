/*
 * Stand-in for the DianCai offer-wall SDK's spend callback (com.dc.wall), which can't be had here.
 * reduceSuccess gives the balance left after the spend.
 */
package com.dc.wall;

public interface IReduceMoneyNotifier {

    void reduceSuccess(int balance);

    void reduceFailed(int errorCode);
}
