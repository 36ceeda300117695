/*
 * Empty class with no fields or methods.
 */
package com.lordevik.makemoney.utils;

public class BitmapUtils {
}
