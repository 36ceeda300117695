/*
 * Plain payload holder with a count, a link and an image link.
 */
package com.lordevik.makemoney.http.retrofit;

public class LeLeCaiData {
    public int num;
    public String url;
    public String image_url;
}
