/*
 * Empty abstract layer that SheetController and WorkbookController extend on top of
 * BaseExcelController.
 */
package com.my.androidexcelview.controller;

public abstract class AbstractExcelController extends BaseExcelController {
}
