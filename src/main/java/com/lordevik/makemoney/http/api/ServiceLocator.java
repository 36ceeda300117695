/*
 * Keeps one lazily created instance of each service class, keyed by class name. Every caller of
 * getApiService, getUserService or getSessionManager therefore shares the same object and its
 * state, such as the keys SessionManager caches in its fields.
 */
package com.lordevik.makemoney.http.api;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static ConcurrentHashMap<String, BaseService> instances = new ConcurrentHashMap<String, BaseService>();

    public static SessionManager getSessionManager() {
        return (SessionManager) getOrCreateService(SessionManager.class);
    }

    public static UserService getUserService() {
        return (UserService) getOrCreateService(UserService.class);
    }


    public static ApiService getApiService() {
        return (ApiService) getOrCreateService(ApiService.class);
    }

    /**
     * Double-checked creation: the lock-free get handles the common case, and the second get
     * inside the lock stops two threads from both constructing an instance. newInstance needs a
     * no-arg constructor that this class can reach; SessionManager's package-private one works
     * because this class is in the same package. If construction fails, null is returned and
     * nothing is cached.
     */
    private static BaseService getOrCreateService(Class<? extends BaseService> classtype) {
        String key = classtype.getName();
        BaseService instance = instances.get(key);
        if (instance == null) {
            synchronized (instances) {
                instance = instances.get(key);
                if (instance == null) {
                    try {
                        instance = classtype.newInstance();
                        instances.put(key, instance);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }
}
