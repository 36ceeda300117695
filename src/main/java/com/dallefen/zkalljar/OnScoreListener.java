package com.dallefen.zkalljar;

/**
 * The host app's callback for the wall's points: the result of reduceScore and totalScore.
 */
public interface OnScoreListener {
    void onReduceScore(int points, int value);

    void onTotalScore(int balance);
}
