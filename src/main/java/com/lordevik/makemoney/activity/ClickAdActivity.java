package com.lordevik.makemoney.activity;

/**
 * The home's "click ads" entry: the ad page {@link SnatchMakeMoneyActivity}, which the home opens with no ad URL.
 */
public class ClickAdActivity extends SnatchMakeMoneyActivity {
}
