/*
 * Stand-in for the points balance of the offer-wall SDK under the package ddd.eee.fff (the home
 * screen's "youmi" wall), which can't be had here. The balance is raised only by
 * addBalance(float) (a test's own call, as the wall's server would after an offer).
 * canClaim is the wall's spend: it takes the amount off the balance when the balance holds it and
 * says whether it did, so each amount is claimed once. It pays and grants nothing by itself.
 */
package ddd.eee.fff.offers;

import android.content.Context;

public class BalanceChecker {

    private static BalanceChecker instance;

    private float balance;

    public static synchronized BalanceChecker getInstance(Context context) {
        if (instance == null) {
            instance = new BalanceChecker();
        }
        return instance;
    }

    public float getBalance() {
        return balance;
    }

    public boolean canClaim(float amount) {
        if (amount <= 0 || amount > balance) {
            return false;
        }
        balance -= amount;
        return true;
    }

    /** Raises the balance, as the wall's server would after a finished offer. Only tests call it. */
    public void addBalance(float amount) {
        balance += amount;
    }
}
