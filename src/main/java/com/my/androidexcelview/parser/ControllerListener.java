package com.my.androidexcelview.parser;

import com.my.androidexcelview.controller.BaseExcelController;

/**
 * Single-method interface, so a lambda can implement it. It is told when a controller is ready.
 */
public interface ControllerListener {
    void onControllerReady(BaseExcelController controller);
}
