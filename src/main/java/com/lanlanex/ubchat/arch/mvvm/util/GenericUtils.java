/*
 * Reads the type arguments a subclass gives its generic superclass, either creating an instance of
 * one or returning it as a Type.
 */
package com.lanlanex.ubchat.arch.mvvm.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class GenericUtils {
    @SuppressWarnings("unchecked")
    public static <T> T newInstanceAt(Object clazz, int index) {
        if (Objects.isNull(clazz)) {
            return null;
        }

        try {
            ParameterizedType mParameterizedType = (ParameterizedType)
                    clazz.getClass().getGenericSuperclass();
            Type mType = mParameterizedType.getActualTypeArguments()[index];
            Class<T> entityClass = (Class<T>) mType;
            return entityClass.newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getTypeArgument(Object clazz, int index) {
        if (Objects.isNull(clazz)) {
            return null;
        }

        ParameterizedType mParameterizedType = (ParameterizedType)
                clazz.getClass().getGenericSuperclass();
        Type mType = mParameterizedType.getActualTypeArguments()[index];
        return (T) mType;
    }

    /**
     * Throws NullPointerException for null; otherwise returns the same reference.
     */
    public static <T> T checkNotNull(final T reference) {
        return Objects.requireNonNull(reference);
    }
}
