package com.my.androidexcelview.parser;

import com.my.androidexcelview.controller.BaseExcelController;

/**
 * Single-method interface, so a lambda can implement it. It receives a controller instance.
 */
public interface ControllerCallback {
    void onController(BaseExcelController controller);
}
