package com.my.androidexcelview.parser;

import com.my.androidexcelview.controller.BaseExcelController;

/**
 * Single-method interface, so a lambda can implement it. It receives a controller instance once
 * the controller is configured and attached, before the workbook loads.
 */
public interface ControllerCallback {
    void onControllerReady(BaseExcelController controller);
}
