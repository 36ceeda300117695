package com.dallefen.zkalljar.ad;

/** One ad reply: its "res" code and the ad it holds. */
public final class Reward {
    private final int res;
    private final AdInfo ad;

    /**
     * Both values are stored as given, without checks.
     */
    public Reward(int res, AdInfo ad) {
        this.res = res;
        this.ad = ad;
    }
}
