package com.my.androidexcelview.parser;

import com.my.androidexcelview.controller.BaseExcelController;

/**
 * Single-method interface, so a lambda can implement it. It is told when the controller's
 * workbook has loaded.
 */
public interface ControllerListener {
    void onController(BaseExcelController controller);
}
