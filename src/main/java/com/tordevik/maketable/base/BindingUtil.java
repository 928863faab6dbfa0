package com.tordevik.maketable.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import d1.a_2;

/**
 * Builds view bindings by reflection from the generic type argument of an activity or fragment
 * class.
 */
public abstract class BindingUtil {

    public static a_2 createBinding(Class<?> cls, LayoutInflater inflater) {
        return createBindingInGroup(cls, inflater, null);
    }

    public static a_2 createBindingInGroup(Class<?> cls, LayoutInflater inflater, ViewGroup group) {
        return inflateBinding(cls, inflater, group, false);
    }

    /**
     * The binding class must have a public static inflate(LayoutInflater, ViewGroup, boolean). Any
     * reflection failure is printed, then requireNonNull throws NullPointerException.
     */
    public static a_2 inflateBinding(Class<?> cls, LayoutInflater inflater, ViewGroup group, boolean attachToGroup) {
        a_2 binding = null;
        Class<?> bindCls = findBindingClass(cls);
        if (bindCls != null) {
            try {
                Method method = bindCls.getMethod(
                        "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                binding = (a_2) method.invoke(null, inflater, group, attachToGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Objects.requireNonNull(binding);
    }

    /**
     * cls must directly extend a parameterized type, or the cast throws ClassCastException.
     * Returns null if no type argument is assignable to a_2, and the last match if several are.
     */
    public static Class<?> findBindingClass(Class<?> cls) {
        Class<?> bindCls = null;
        // 反射得到泛型的类型
        Type superType = cls.getGenericSuperclass();
        for (Type type : Objects.requireNonNull((ParameterizedType) superType).getActualTypeArguments()) {
            if (type instanceof Class && a_2.class.isAssignableFrom((Class<?>) type)) {
                bindCls = (Class<?>) type;
            }
        }
        return bindCls;
    }
}
