package com.lordevik.makemoney.http.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON字段名, JsonUtil按它把JSON的值填入字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonColumn {
    /**
     * Must match the JSON key exactly; the lookup is case-sensitive.
     */
    String name();
}
