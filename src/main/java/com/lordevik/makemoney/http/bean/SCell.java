package com.lordevik.makemoney.http.bean;

/**
 * 基站信息
 */
public class SCell {
    public String MCC;  //  移动国家代码
    public String MNC;  //  移动网络代码
    /**
     * LAC and CID are ints, while MCC and MNC are strings.
     */
    public int LAC;     //  地区区位码
    public int CID;     //  Cell Identity 信元标识
}
