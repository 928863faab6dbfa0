/*
 * Single-method callback that receives a Class object, so a lambda can implement it.
 */
package com.my.androidexcelviewall.fragment;

public interface ClassCallback {
    void accept(Class<?> t);
}
