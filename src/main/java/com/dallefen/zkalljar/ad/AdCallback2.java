/*
 * Single-method callback contract; onAction takes no arguments and returns nothing.
 */
package com.dallefen.zkalljar.ad;

public interface AdCallback2 {
	void onAction();
}
