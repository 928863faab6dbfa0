/*
 * Reflection helpers that turn a class's generic type argument into an inflated view binding.
 * findBindingClass reads the binding class from the type arguments of the direct superclass, and
 * inflateBinding calls that binding class's static inflate(LayoutInflater, ViewGroup, boolean).
 * For example, a class declared as extending BaseActivity<ActivityAboutBinding> resolves to
 * ActivityAboutBinding, and ActivityAboutBinding.inflate(inflater, null, false) is called.
 */
package com.tordevik.maketable.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public abstract class BindingUtil {

    public static ViewBinding createBinding(Class<?> cls, LayoutInflater inflater) {
        // With a null group, the inflater has no parent from which to build the root's layout
        // params.
        return createBindingInGroup(cls, inflater, null);
    }

    public static ViewBinding createBindingInGroup(Class<?> cls, LayoutInflater inflater, ViewGroup group) {
        // Never attaches; the caller decides where the returned root goes.
        return inflateBinding(cls, inflater, group, false);
    }

    public static ViewBinding inflateBinding(Class<?> cls, LayoutInflater inflater, ViewGroup group, boolean attachToGroup) {
        ViewBinding binding = null;
        Class<?> bindCls = findBindingClass(cls);
        if (bindCls != null) {
            try {
                Method method = bindCls.getMethod(
                        "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The receiver is null because inflate is static. Reflection failures are only
                // printed and leave binding null.
                binding = (ViewBinding) method.invoke(null, inflater, group, attachToGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing binding class or a failed inflate therefore surfaces here as a
        // NullPointerException.
        return Objects.requireNonNull(binding);
    }

    /**
     * cls must directly extend a parameterized type, or the cast throws ClassCastException.
     * Returns null if no type argument is assignable to ViewBinding, and the last match if several are.
     */
    public static Class<?> findBindingClass(Class<?> cls) {
        Class<?> bindCls = null;
        // 反射得到泛型的类型
        Type superType = cls.getGenericSuperclass();
        for (Type type : Objects.requireNonNull((ParameterizedType) superType).getActualTypeArguments()) {
            // The instanceof check skips type arguments that are type variables or parameterized
            // types.
            if (type instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) type)) {
                bindCls = (Class<?>) type;
            }
        }
        return bindCls;
    }
}
