/*
 * Final controller with an empty body; everything it does comes from AbstractExcelController and
 * its base.
 */
package com.my.androidexcelview.controller;

public final class SheetController extends AbstractExcelController {
}
