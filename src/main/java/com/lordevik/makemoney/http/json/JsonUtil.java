package com.lordevik.makemoney.http.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON转对象: 只填写带@JsonColumn注解的字段
 */
public class JsonUtil {

    public static Object fromJson(String json, Type type) throws JSONException, ReflectiveOperationException {
        Class<?> rawType = TypeToken.getRawType(type);
        if (rawType == String.class) {
            // A String target gets the raw text, unparsed.
            return json;
        } else if (rawType == Object.class) {
            // A type that resolves to Object, such as a type variable, is refused.
            throw new JSONException("no result type: " + type);
        }
        return toBean(new JSONObject(json), rawType);
    }

    private static Object toBean(JSONObject object, Class<?> beanClass) throws JSONException, ReflectiveOperationException {
        // The bean class needs an accessible no-argument constructor.
        Object bean = beanClass.getDeclaredConstructor().newInstance();
        // Annotated fields inherited from superclasses are filled too.
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonColumn column = field.getAnnotation(JsonColumn.class);
                if (column == null || Modifier.isStatic(field.getModifiers())
                        || !object.has(column.name()) || object.isNull(column.name())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(bean, toValue(object.get(column.name()), field.getGenericType()));
            }
        }
        return bean;
    }

    private static Object toValue(Object value, Type type) throws JSONException, ReflectiveOperationException {
        Class<?> rawType = TypeToken.getRawType(type);
        if (rawType == int.class || rawType == Integer.class) {
            // Numeric strings are accepted and truncated: "3.9" gives 3.
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        } else if (rawType == long.class || rawType == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString());
        } else if (rawType == float.class || rawType == Float.class) {
            // Non-numeric text throws NumberFormatException.
            return Float.parseFloat(value.toString());
        } else if (rawType == String.class) {
            return value.toString();
        } else if (List.class.isAssignableFrom(rawType)) {
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            // Throws ClassCastException if the JSON value is not an array.
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i), itemType));
            }
            return list;
        } else if (value instanceof JSONObject && rawType != Object.class) {
            return toBean((JSONObject) value, rawType);
        }
        // Other types are assigned as they are; a type mismatch fails in Field.set.
        return value;
    }

    public static class TypeToken {

        /**
         * 泛型类型对应的Class, 如List&lt;String&gt;对应List
         */
        public static Class<?> getRawType(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            } else if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            // Wildcards, type variables and generic arrays map to Object.
            return Object.class;
        }
    }
}
