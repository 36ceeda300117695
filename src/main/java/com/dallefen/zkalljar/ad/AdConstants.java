/*
 * Final class with no members.
 */
package com.dallefen.zkalljar.ad;

public final class AdConstants {
}
