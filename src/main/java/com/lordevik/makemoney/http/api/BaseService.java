/*
 * Supplies the API endpoint shared by all services, read each call and overridable through a
 * system property.
 */
package com.lordevik.makemoney.http.api;

/**
 * Api 服务基类
 */
public abstract class BaseService {

    /**
     * 接口服务器地址; 设置makemoney.api.url可指向别处
     */
    protected static String serverUrl() {
        return System.getProperty("makemoney.api.url", "http://server.example/index.php/server2");
    }
}
