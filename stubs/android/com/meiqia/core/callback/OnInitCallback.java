/*
 * Stand-in for the Meiqia customer-service SDK (com.meiqia.*), which no registry here serves:
 * the init callback MeiqiaHelper passes to MQConfig.init.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
