/*
 * Receives either typed data through onSuccess or a message and throwable through error.
 */
package com.tordevik.onlineinfomodule;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void error(String message, Throwable e);
}
