/*
 * Stand-in for the Wanpu offer-wall SDK's points callback (cn.waps), which can't be had here.
 * getUpdatePoints gives the currency name and the balance after the call.
 */
package cn.waps;

public interface UpdatePointsListener {

    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
